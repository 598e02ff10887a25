package com.lanremex;

import okhttp3.Response;

import android.util.Log;

import com.lanremex.lanremex.me.util.UserInfoSaver;

import java.io.IOException;

/**
 * With isSuccessful() true the body text and the login prefs go to UserInfoSaver; a read failure is logged
 * and nothing is saved.
 */
class SaveResponseCallback
  implements ResponseCallback
{
  final ApiActivity apiActivity;
  
  SaveResponseCallback(ApiActivity paramApiActivity)
  {
    this.apiActivity = paramApiActivity;
  }
  
  @Override
  public void onResponse(Response paramResponse)
  {
    if (paramResponse.isSuccessful())
    {
      try
      {
        UserInfoSaver.saveUserInfo(paramResponse.body().string(), this.apiActivity.getLoginPrefs());
      }
      catch (IOException localIOException)
      {
        Log.e(this.apiActivity.getLogTag(), "run: " + localIOException.getMessage(), localIOException);
      }
    }
    else
    {
      this.apiActivity.handleErrorResponse(paramResponse);
    }
  }
}
