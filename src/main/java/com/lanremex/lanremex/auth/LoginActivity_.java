package com.lanremex.lanremex.auth;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanremex.lanremex.R;

/**
 * Binds views and click listeners onto LoginBaseActivity each time a layout is set.
 */
public final class LoginActivity_ extends LoginBaseActivity
    implements c.a.a.a.a_2, c.a.a.a.b_2
{
    private final c.a.a.a.c_2 injector = new c.a.a.a.c_2();

    private void injectDependencies(Bundle savedInstanceState)
    {
        c.a.a.a.c_2.a((c.a.a.a.b_2) this);
    }

    public void a(c.a.a.a.a_2 hasViews)
    {
        this.emailField = ((TextView)hasViews.findViewById(R.id.email));
        this.passwordField = ((TextView)hasViews.findViewById(R.id.password));
        View forgetPasswordView = hasViews.findViewById(R.id.forgetPassword);
        if (forgetPasswordView != null)
            forgetPasswordView.setOnClickListener(new ForgetPasswordNavListener(this));
        View loginView = hasViews.findViewById(R.id.loginButton);
        if (loginView != null)
            loginView.setOnClickListener(new LoginButtonClickListener(this));
        // Must run after emailField is assigned because it writes into it; it also creates
        // preferences and editor, which loginButton and onRequestSuccess depend on.
        loadSavedUsername();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The value returned here is passed back after super.onCreate, so the previous one is
        // restored once the base class has run.
        c.a.a.a.c_2 previousInjector = c.a.a.a.c_2.a(this.injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a.a.a.c_2.a(previousInjector);
        setContentView(R.layout.activity_login);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Older platforms don't call onBackPressed() on their own
        if ((c.a.a.a_2.a() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
            onBackPressed();
        // The event still goes to super, so default key handling also runs.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each overload binds views after super.setContentView, because the lookups find nothing
     * before the layout is in place.
     */
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        this.injector.a((c.a.a.a.a_2) this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        this.injector.a((c.a.a.a.a_2) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.injector.a((c.a.a.a.a_2) this);
    }
}
