/*
 * One Glide call, bound to the given context, fetches the url, applies circleCropTransform and
 * places the result into the view.
 */
package kr.lorreren.kstar.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class Tools {

    /**
     * Loads the image cut to a circle.
     */
    public static void displayImageRound(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
