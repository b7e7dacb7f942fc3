// Stand-in for the Stfalcon image viewer library (not served here): a full-screen Dialog holding a
// ViewPager with one ImageView per image, each filled by the given loader. It opens at the start
// position and reports every page change to the image change listener.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

public class StfalconImageViewer {

    public static class Builder<T> {

        private final Context context;
        private final T[] images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private OnImageChangeListener imageChangeListener;

        public Builder(Context context, T[] images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int position) {
            startPosition = position;
            return this;
        }

        /**
         * The viewer opens without an opening transition, so the view is not used.
         */
        public Builder<T> withTransitionFrom(ImageView imageView) {
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener imageChangeListener) {
            this.imageChangeListener = imageChangeListener;
            return this;
        }

        /**
         * This returns nothing, whereas the library's show() returns the viewer object, through
         * which callers can dismiss it or change its images.
         */
        public void show() {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ViewPager viewPager = new ViewPager(dialog.getContext());
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return images.length;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // A plain ImageView, so there is no pinch zoom and no swipe-to-dismiss; the
                    // library offers both.
                    ImageView imageView = new ImageView(container.getContext());
                    imageLoader.loadImage(imageView, images[position]);
                    container.addView(imageView);
                    return imageView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            viewPager.setCurrentItem(startPosition, false);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (imageChangeListener != null) {
                        imageChangeListener.onImageChange(position);
                    }
                }
            });
            dialog.setContentView(viewPager);
            dialog.show();
        }
    }
}
