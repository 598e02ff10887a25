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
  
  SaveResponseCallback(ApiActivity apiActivity)
  {
    this.apiActivity = apiActivity;
  }
  
  @Override
  public void onResponse(Response response)
  {
    if (response.isSuccessful())
    {
      try
      {
        UserInfoSaver.saveUserInfo(response.body().string(), this.apiActivity.getLoginPrefs());
      }
      catch (IOException e)
      {
        Log.e(this.apiActivity.getLogTag(), "run: " + e.getMessage(), e);
      }
    }
    else
    {
      this.apiActivity.handleErrorResponse(response);
    }
  }
}
