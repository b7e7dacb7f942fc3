// Stand-in for the Stfalcon image viewer library (not served here): told the position of each
// image the viewer pages to.
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {

    void onImageChange(int position);
}
