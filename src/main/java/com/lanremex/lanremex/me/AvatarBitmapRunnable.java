/*
 * Decodes the file at the callback's avatarUri path, runs the bitmap through BitmapTransformer and
 * sets it on the owner's avatar view; it is posted through runOnUiThread because it touches a
 * view.
 */
package com.lanremex.lanremex.me;

import android.graphics.BitmapFactory;

import com.lanremex.lanremex.me.util.BitmapTransformer;

class AvatarBitmapRunnable implements Runnable {

    final AvatarUploadCallback callback;

    AvatarBitmapRunnable(AvatarUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.avatar.setImageBitmap(
                BitmapTransformer.transform(BitmapFactory.decodeFile(callback.avatarUri.getPath())));
    }
}
