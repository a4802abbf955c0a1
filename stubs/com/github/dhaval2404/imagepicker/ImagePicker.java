// Stand-in for the image picker library (com.github.dhaval2404.imagepicker), written for this
// project from its callers; not the real library. start() asks the system for an image with
// ACTION_GET_CONTENT, so the picked image's Uri comes back to the activity's onActivityResult
// as the result data. Cropping, resizing and saving are not done.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

public final class ImagePicker {

    /** Result code of a failed pick, distinct from Activity.RESULT_OK and RESULT_CANCELED. */
    public static final int RESULT_ERROR = 64;

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {

        private final Activity activity;
        private String[] mimeTypes;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            return this;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public Builder saveDir(File saveDir) {
            return this;
        }

        /** Opens the system picker; its answer reaches onActivityResult with this request code. */
        public void start(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (mimeTypes != null && mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
