// Stand-in for the image cropper's CropImageView; the app uses only its crop shapes.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}
