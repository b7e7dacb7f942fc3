// Stand-in for the Stfalcon image viewer library (not served here): fills one page's ImageView
// with the given image.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {

    void loadImage(ImageView imageView, T image);
}
