/*
 * Lets the user load an image from the device and pick a color from it. The button first launches
 * an image chooser through PickImageClickListener. The result arrives in onActivityResult, which
 * resolves the file path and shows the decoded bitmap. Touches on the image go to
 * ColorPickTouchListener, which writes the color to the toolbar and sets hasPickedColor, after
 * which the same button copies the color. The fields are package-private because those listeners
 * read and write them directly.
 */
package com.welvelia.mstatusbar;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class ColorPickerActivity extends AppCompatActivity {

    /**
     * Once a touch sets it, it stays true for the life of the activity, so the button copies from
     * then on.
     */
    boolean hasPickedColor = false;
    Toolbar toolbar;
    ImageView imageView;
    Button pickButton;

    /**
     * Passed to startActivityForResult and compared here, so only the image chooser's result is
     * handled.
     */
    int pickImageRequestCode = 1;
    String imagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == pickImageRequestCode &&
                    resultCode == RESULT_OK && data != null) {

                Uri uri = data.getData();
                // Queries the MediaStore DATA column for the picked URI to get a file path that
                // BitmapFactory.decodeFile can read.
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, projection,
                        null, null, null);
                try {
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    imagePath = cursor.getString(columnIndex);
                } finally {
                    // Closed in finally so the cursor is released even when reading the column
                    // throws.
                    cursor.close();
                }
                imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));

            } else {
                // Reached when the user backs out of the chooser or another request code arrives.
                Toast.makeText(ColorPickerActivity.this, "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Catches failures of the query or the decode, such as a null cursor, and reports them
            // with a toast.
            Toast.makeText(ColorPickerActivity.this, "Something went wrong getting the image", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);
        toolbar = (Toolbar) findViewById(R.id.toolbar_color_picker);
        setSupportActionBar(toolbar);

        imageView = (ImageView) findViewById(R.id.color_picker_imageView);
        pickButton = (Button) findViewById(R.id.color_picker_button);
        pickButton.setText("Select Image");

        // A transparent placeholder shows until an image is picked.
        imageView.setImageResource(R.drawable.transparent);
        imageView.setOnTouchListener(new ColorPickTouchListener(this));

        pickButton.setOnClickListener(new PickImageClickListener(this));

    }
}
