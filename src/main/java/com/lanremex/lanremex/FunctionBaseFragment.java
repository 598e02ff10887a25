package com.lanremex.lanremex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanremex.lanremex.auth.RegisterActivity_;

public class FunctionBaseFragment
  extends Fragment
{
  public void openCustomerRegistration()
  {
    Intent localIntent = new Intent(getContext(), RegisterActivity_.class);
    // accountType 100 marks a customer; MainBaseActivity checks isCustomer when laying out
    // the footer.
    localIntent.putExtra("accountType", 100);
    startActivity(localIntent);
  }

  public void openTranslatorRegistration()
  {
    Intent localIntent = new Intent(getContext(), RegisterActivity_.class);
    // Translator accounts are registered with accountType 0.
    localIntent.putExtra("accountType", 0);
    startActivity(localIntent);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
          return paramLayoutInflater.inflate(R.layout.fragment_function, paramViewGroup, false);
  }
}
