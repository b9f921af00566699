/*
 * Reads the pixel under the user's finger from the image in ColorPickerActivity and shows it as a
 * hex color in the toolbar title and background. It then switches the activity's button to copy
 * mode by setting hasPickedColor, which PickImageClickListener checks.
 */
package com.welvelia.mstatusbar;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ColorPickTouchListener implements View.OnTouchListener {
    final ColorPickerActivity activity;

    ColorPickTouchListener(ColorPickerActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        try {
            if (action == MotionEvent.ACTION_DOWN) {
                float[] coord = new float[]{event.getX(), event.getY()};

                // The image matrix maps bitmap coordinates to view coordinates; its inverse turns
                // the touch point into bitmap pixel coordinates, whatever scaling the ImageView
                // applies.
                Matrix matrix = new Matrix();
                activity.imageView.getImageMatrix().invert(matrix);
                matrix.mapPoints(coord);
                int x = (int) coord[0];
                int y = (int) coord[1];
                BitmapDrawable drawable = (BitmapDrawable) activity.imageView.getDrawable();
                Bitmap imageBitmap = drawable.getBitmap();

                // Touches outside the drawn image map beyond the bitmap, so both axes are clamped
                // into 0..width-1 and 0..height-1 before getPixel.
                if (x < 0) {
                    x = 0;
                } else if (x > imageBitmap.getWidth() - 1) {
                    x = imageBitmap.getWidth() - 1;
                }

                if (y < 0) {
                    y = 0;
                } else if (y > imageBitmap.getHeight() - 1) {
                    y = imageBitmap.getHeight() - 1;
                }

                int pixel = imageBitmap.getPixel(x, y);

                // Example: the opaque pixel 0xFF007C95 gives "#ff007c95", then "#007c95" after the
                // alpha is dropped, shown as "#007C95".
                String hex = "#" + Integer.toHexString(pixel);
                hex = hex.replace("#ff", "#");
                activity.toolbar.setTitle(hex.toUpperCase());
                activity.toolbar.setBackgroundColor(pixel);
                activity.pickButton.setText("Copy Color");
                activity.hasPickedColor = true;
            }
        } catch (Exception e) {
            Log.i("TAG", "ColorPickerException:" + e);
        }
        // Returning true consumes the touch, so later events of the gesture keep arriving here.
        return true;
    }
}
