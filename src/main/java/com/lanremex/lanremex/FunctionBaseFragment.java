package com.lanremex.lanremex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.x;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanremex.lanremex.auth.RegisterActivity_;

public class FunctionBaseFragment
  extends x
{
  public void openCustomerRegistration()
  {
    Intent localIntent = new Intent(c(), RegisterActivity_.class);
    // accountType 100 marks a customer; MainBaseActivity checks isAccountType100 when laying out
    // the footer.
    localIntent.putExtra("accountType", 100);
    a(localIntent);
  }

  public void openTranslatorRegistration()
  {
    Intent localIntent = new Intent(c(), RegisterActivity_.class);
    // Translator accounts are registered with accountType 0.
    localIntent.putExtra("accountType", 0);
    a(localIntent);
  }

  @Override
  public View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
          return paramLayoutInflater.inflate(R.layout.fragment_function, paramViewGroup, false);
  }
}
