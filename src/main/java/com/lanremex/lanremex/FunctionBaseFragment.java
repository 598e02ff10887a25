/*
 * Supplies the function tab's layout and two registration launches; both start RegisterActivity_
 * and differ only in the accountType extra.
 */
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
    Intent intent = new Intent(getContext(), RegisterActivity_.class);
    // accountType 100 marks a customer; MainBaseActivity checks isCustomer when laying out
    // the footer.
    intent.putExtra("accountType", 100);
    startActivity(intent);
  }

  public void openTranslatorRegistration()
  {
    Intent intent = new Intent(getContext(), RegisterActivity_.class);
    // accountType 0 requests translator registration, against 100 for customers above.
    intent.putExtra("accountType", 0);
    startActivity(intent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
          // attachToRoot is false because the fragment manager adds the returned view to the
          // container.
          return inflater.inflate(R.layout.fragment_function, container, false);
  }
}
