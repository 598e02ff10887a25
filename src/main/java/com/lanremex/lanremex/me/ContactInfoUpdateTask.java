package com.lanremex.lanremex.me;

import org.json.JSONObject;

class ContactInfoUpdateTask implements Runnable {
    final ContactInfoActivity_ activity;
    final JSONObject info;

    ContactInfoUpdateTask(ContactInfoActivity_ activity, JSONObject info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        ContactInfoActivity_.updateContactInfo(activity, info);
    }
}
