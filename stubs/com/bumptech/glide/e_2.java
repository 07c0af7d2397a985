// Stands for Glide 3 (com.bumptech.glide.Glide): b(Context) = with, a(String) = load, b() = dontAnimate, a(boolean) = skipMemoryCache, a(ImageView) = into.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

public final class e_2 {
    private final RequestManager manager;
    private DrawableRequestBuilder<String> request;

    private e_2(RequestManager manager) {
        this.manager = manager;
    }

    public static e_2 b(Context context) {
        return new e_2(Glide.with(context));
    }

    public e_2 a(String url) {
        request = manager.load(url);
        return this;
    }

    public e_2 b() {
        request = request.dontAnimate();
        return this;
    }

    public e_2 a(boolean skip) {
        request = request.skipMemoryCache(skip);
        return this;
    }

    public Target<GlideDrawable> a(ImageView view) {
        return request.into(view);
    }
}
