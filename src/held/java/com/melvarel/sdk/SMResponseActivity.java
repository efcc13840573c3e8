/*
 * Lets the user answer a notification button with text, a picture or both, and sends that answer
 * as an event. onCreate resolves the button named by the "NotificationButtonID" extra and uses its
 * action code to hide the text or picture section. For picture forms it asks for storage
 * permission before enabling the gallery and camera pickers. Picked or captured images come back
 * through onActivityResult, which decodes them into the shared bitmap and rotates them upright.
 * The validation menu item sends the text and/or bitmap, while back or home sends a cancel event;
 * button, bitmap and fileUri are shared across these steps, and fileUri survives activity
 * recreation.
 */
package com.melvarel.sdk;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class SMResponseActivity extends MainActivity {
    /**
     * Request codes for a gallery pick, a camera writing to a MediaStore URI, and a camera
     * returning only a thumbnail in its extras; onActivityResult switches on them.
     */
    private final int RESULT_LOAD_FROM_GALLERY = 1;
    private final int RESULT_GET_FROM_URI = 2;
    private final int RESULT_GET_NEW_IMG = 3;

    /**
     * Null until onActivityResult loads an image; the validation item sends it for actions 9 and
     * 10.
     */
    Bitmap bitmap;
    /**
     * Resolved in onCreate; while null, nothing can be validated and no cancel event is sent.
     */
    SMNotificationButton button;
    /**
     * MediaStore entry the camera writes into; it is saved in onSaveInstanceState so it can still
     * be read if the activity is recreated while the camera is open.
     */
    Uri fileUri;
    File imageFile;

    Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, @Nullable Matrix m, boolean filter) {
        return Bitmap.createBitmap(source, x, y, width, height, m, filter);
    }

    /**
     * Linear search that stops at the first element whose id equals the given id; a null array or
     * no match returns null, and a null id never matches.
     */
    SMNotificationButton findButton(String id, SMNotificationButton[] buttons) {
        SMNotificationButton button = null;

        if (buttons != null)
            for (int i = 0; button == null && i < buttons.length; i++) {
                if (buttons[i].id.equals(id))
                    button = buttons[i];
            }

        return button;
    }

    @SuppressLint("NewApi")
    Bitmap getBitmapFromMediaStore(ContentResolver contentResolver, Uri fileUri) throws IOException {
        if (DeviceManager.getAndroidVersion() >= Build.VERSION_CODES.P) {
            return ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, fileUri));
        } else {
            return MediaStore.Images.Media.getBitmap(contentResolver, fileUri);
        }
    }

    BitmapHelper getBitmapHelper() {
        return new BitmapHelper();
    }

    /**
     * Reads all metadata from the stream, so the stream is consumed. A read failure is logged and
     * yields null, as does an image without an IFD0 directory.
     */
    ExifIFD0Directory getExifDirectory(InputStream inputStream) {
        ExifIFD0Directory directory = null;
        Metadata metadata = null;
        try {
            metadata = ImageMetadataReader.readMetadata(inputStream);
        } catch (Exception e) {
            SMLog.e("SM_SDK", getString(R.string.sm_error_get_exif), e);
        }

        if (metadata != null) {
            directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
        }

        return directory;
    }

    Matrix getMatrix() {
        return new Matrix();
    }

    /**
     * Inserts an empty image row with a JPEG MIME type so the camera has a full-size target.
     * Insert can return null, and the camera click then falls back to the thumbnail path.
     */
    Uri getNewFileUri() {
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Maps the EXIF orientation value to clockwise degrees: 1 gives 0, 6 gives 90, 3 gives 180 and
     * 8 gives 270. Any other value, including the mirrored ones, leaves -1, which tells
     * rotateImage to try MediaStore instead.
     */
    int getOrientationFromExif(InputStream inputStream) {
        int orientation = -1;

        ExifIFD0Directory directory = null;
        try {
            directory = getExifDirectory(inputStream);
        } catch (Exception e) {
            SMLog.e("SM_SDK", getString(R.string.sm_error_get_exif), e);
        }

        try {
            // 274 is the EXIF orientation tag
            if (directory != null && directory.containsTag(274)) {
                try {
                    // getInt throws when the tag cannot be read as an int; that is logged and the
                    // result stays -1.
                    switch (directory.getInt(274)) {
                        case 8:
                            orientation = 270;
                            break;
                        case 6:
                            orientation = 90;
                            break;
                        case 3:
                            orientation = 180;
                            break;
                        case 1:
                            orientation = 0;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    SMLog.e("SM_SDK", getString(R.string.sm_error_get_exif), e);
                }
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", getString(R.string.sm_error_get_exif), e);
        }

        return orientation;
    }

    /**
     * Reads the ORIENTATION column. The value is trusted only when the query returns exactly one
     * row; otherwise the result is -1. The cursor is closed whenever it is non-null.
     */
    int getOrientationFromMediaStore(Uri fileUri) {
        int orientation = -1;

        Cursor cursor = getContentResolver().query(fileUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            orientation = cursor.getInt(0);
        }
        if (cursor != null)
            cursor.close();

        return orientation;
    }

    PermissionManager getPermissionManager() {
        return new PermissionManager(this);
    }

    SMEventCancel getSMEventCancel(String buttonID, String messageID, BaseMessage.LogicalType logicalType, Hashtable<String, String> messageData, Hashtable<String, String> buttonData) {
        return new SMEventCancel(buttonID, messageID, logicalType, messageData, buttonData);
    }

    @Override
    WebServiceManager getWebServiceManager() {
        return new WebServiceManager(this);
    }

    /**
     * Runs once storage permission is granted, either at once from onCreate or later from
     * onRequestPermissionsResult. It hides the no-permission notice and shows both pickers tinted
     * with color_2.
     */
    void giveAccessToPictures() {
        findViewById(R.id.sm_no_permission).setVisibility(View.GONE);

        ImageButton galleryButton = findViewById(R.id.takePictureFromGallery);
        galleryButton.setVisibility(View.VISIBLE);
        galleryButton.setColorFilter(color_2);

        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The picked image's URI comes back in data.getData() under
                // RESULT_LOAD_FROM_GALLERY.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, RESULT_LOAD_FROM_GALLERY);
            }
        });

        ImageButton cameraButton = findViewById(R.id.takePictureFromCamera);
        cameraButton.setVisibility(View.VISIBLE);
        cameraButton.setColorFilter(color_2);

        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // When no app handles image capture, the click does nothing.
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // Stored on the field before launching so the result handler knows where the
                    // camera wrote.
                    fileUri = getNewFileUri();
                    if (fileUri != null) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(cameraIntent, RESULT_GET_FROM_URI);
                    } else {
                        // Without EXTRA_OUTPUT, the camera returns only a small bitmap under the
                        // "data" extra.
                        startActivityForResult(cameraIntent, RESULT_GET_NEW_IMG);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, and the pickers stay visible.
        if (resultCode == RESULT_OK) {
            try {
                ImageView imageView = findViewById(R.id.imgView);

                switch (requestCode) {
                    case RESULT_LOAD_FROM_GALLERY: {
                        bitmap = rotateImage(data.getData());
                        break;
                    }
                    case RESULT_GET_NEW_IMG: {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The thumbnail is used as returned, with no rotation.
                            bitmap = (Bitmap) extras.get("data");
                        }
                        break;
                    }
                    case RESULT_GET_FROM_URI: {
                        bitmap = rotateImage(fileUri);
                        break;
                    }
                }

                ((ImageButton) findViewById(R.id.takePictureFromGallery)).setVisibility(View.GONE);
                ((ImageButton) findViewById(R.id.takePictureFromCamera)).setVisibility(View.GONE);

                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any failure while loading is logged instead of crashing the activity.
                SMLog.e("SM_SDK", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel event is sent before the default back handling closes the screen.
        sendCancelEvent();
        superOnBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int idLayout;

        // API 23 and up use the newer layout; older devices get the alternate one.
        if (DeviceManager.getAndroidVersion() >= Build.VERSION_CODES.M)
            idLayout = R.layout.activity_response;
        else
            idLayout = R.layout.activity_response_old;

        // This must run before any findViewById call or any read of message below.
        superOnCreate(savedInstanceState, idLayout);

        // Restores the camera target after recreation so a RESULT_GET_FROM_URI result can still be
        // decoded.
        if (savedInstanceState != null)
            fileUri = savedInstanceState.getParcelable("fileUri");

        String buttonID = getIntent().getStringExtra("NotificationButtonID");

        if (message != null) {
            // Searches message.buttons first, then notificationButtons when the message is a
            // NotificationMessage.
            if ((button = findButton(buttonID, message.buttons)) == null) {
                if (message instanceof NotificationMessage)
                    button = findButton(buttonID, ((NotificationMessage) message).notificationButtons);
            }

            // The picture section is hidden by default, so a null button or a text-only action
            // shows just the text form. Action 9 hides the text section instead, and action 10
            // returns before hiding anything.
            int itemHidden = R.id.pictureResponse;
            if (button != null) {
                // 9: picture form, 10: picture and text form
                if (button.action == 9 || button.action == 10) {
                    if (button.action == 9)
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                    PermissionManager permissionManager = getPermissionManager();
                    String permissions[] = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    // Returns whether the permission is already granted. When it is not, the grant
                    // arrives later in onRequestPermissionsResult under the same resource request
                    // code.
                    boolean permissionOK = permissionManager.checkAndManagePermissions(findViewById(R.id.pictureResponse), R.string.sm_permission_explanation_write_external_storage, permissions, getResources().getInteger(R.integer.sm_permission_request_write_external_storage));
                    if (permissionOK) {
                        giveAccessToPictures();
                    }

                    // Both forms stay visible for the combined form
                    if (button.action != 9)
                        return;

                    itemHidden = R.id.textResponse;
                }
            }

            LinearLayout layoutHidden = findViewById(itemHidden);
            layoutHidden.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With a null menu nothing is inflated, but the method still returns true.
        if (null != menu) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_response, menu);

            actionBarMenu = menu;

            MenuItem item = menu.findItem(R.id.sm_action_response_validation);
            Drawable drawable = item.getIcon();
            // Both branches tint the validation icon by multiplying it with color_2; API 29 and up
            // use the PorterDuffColorFilter form.
            if (DeviceManager.getAndroidVersion() >= Build.VERSION_CODES.Q) {
                drawable.setColorFilter(new PorterDuffColorFilter(color_2, PorterDuff.Mode.MULTIPLY));
            } else {
                drawable.setColorFilter(color_2, PorterDuff.Mode.MULTIPLY);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Home counts as a cancel: the event is sent, then the screen closes.
        if (id == android.R.id.home) {
            sendCancelEvent();
            finish();
            return true;
        } else if (id == R.id.sm_action_response_validation) {
            // A missing button or message makes validation do nothing while still consuming the
            // click.
            if (button != null && message != null) {
                TextView messageEditText = findViewById(R.id.textField);
                String response = messageEditText.getText().toString();

                SMEventMedia eventMedia = null;

                // 8: text form, 9: picture form, 10: picture and text form
                switch (button.action) {
                    // Action 8 sends text through sendEvent, action 9 sends the bitmap through
                    // sendMedia, and action 10 picks between them. With action 10, the text "ok"
                    // and no picture go through sendEvent; the same text with a picture goes
                    // through sendMedia with the image bytes and "ok".
                    case 8:
                        if (!TextUtils.isEmpty(response)) {
                            eventMedia = new SMEventMedia(button.id, message.id, message.logicalType, message.data, button.data, response);
                            getWebServiceManager().sendEvent(eventMedia);
                        }
                        break;
                    case 9:
                        if (bitmap != null) {
                            eventMedia = new SMEventMedia(button.id, message.id, message.logicalType, message.data, button.data, getBitmapHelper().getByteArrayFromBitmap(bitmap));
                            getWebServiceManager().sendMedia(eventMedia);
                        }
                        break;
                    case 10:
                        if (!TextUtils.isEmpty(response) || bitmap != null) {
                            if (bitmap == null) {
                                eventMedia = new SMEventMedia(button.id, message.id, message.logicalType, message.data, button.data, response);
                                getWebServiceManager().sendEvent(eventMedia);
                            } else {
                                eventMedia = new SMEventMedia(button.id, message.id, message.logicalType, message.data, button.data, getBitmapHelper().getByteArrayFromBitmap(bitmap), response);
                                getWebServiceManager().sendMedia(eventMedia);
                            }
                        }
                        break;
                }

                // The screen closes only when an event was built, so empty input leaves the form
                // open.
                if (eventMedia != null)
                    finish();
            }

            return true;
        }

        // Any other item is passed to executeButtonAction before the default handling.
        executeButtonAction(id);
        return superOnOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == getResources().getInteger(R.integer.sm_permission_request_write_external_storage)) {
            // Only the first result is checked, matching the single permission requested in
            // onCreate.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                giveAccessToPictures();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // fileUri may be null here; it is stored as is.
        outState.putParcelable("fileUri", fileUri);
    }

    /**
     * Decodes the full bitmap, then opens a second stream to read orientation from EXIF, falling
     * back to MediaStore. Rotation applies only when both the bitmap and a nonzero orientation are
     * known; for example, EXIF value 6 gives 90, turning a 4000x3000 bitmap into 3000x4000. A
     * failed decode returns null.
     */
    Bitmap rotateImage(Uri fileUri) {
        ContentResolver contentResolver = getContentResolver();
        InputStream inputStream = null;

        Bitmap bitmapToSend = null;
        try {
            bitmapToSend = getBitmapFromMediaStore(contentResolver, fileUri);
        } catch (Exception e) {
            SMLog.e("SM_SDK", getString(R.string.sm_error_get_bitmap), e);
        }

        try {
            inputStream = contentResolver.openInputStream(fileUri);
        } catch (Exception e) {
            SMLog.e("SM_SDK", getString(R.string.sm_error_get_stream), e);
        }

        int orientation = -1;
        if (inputStream != null) {
            // The EXIF read consumes this stream, so it is closed right after.
            orientation = getOrientationFromExif(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                SMLog.e("SM_SDK", getString(R.string.sm_error_get_stream), e);
            }
        }
        // The MediaStore lookup also covers the case where no stream could be opened.
        if (orientation == -1)
            orientation = getOrientationFromMediaStore(fileUri);

        if (bitmapToSend != null && orientation != -1 && orientation != 0) {
            Matrix rotationMatrix = getMatrix();
            rotationMatrix.postRotate(orientation);

            // We rotate the bitmap
            bitmapToSend = createBitmap(bitmapToSend, 0, 0, bitmapToSend.getWidth(), bitmapToSend.getHeight(), rotationMatrix, true);
        }

        return bitmapToSend;
    }

    void sendCancelEvent() {
        // Cancel needs both the button and the message; otherwise only a debug line is logged.
        if (button != null && message != null) {
            SMEventCancel eventCancel = getSMEventCancel(button.id, message.id, message.logicalType, message.data, button.data);
            getWebServiceManager().sendEvent(eventCancel);
            SMLog.i("SM_SDK", getString(R.string.sm_event_sent_cancel));
        } else {
            SMLog.d("SM_SDK", getString(R.string.sm_impossible_case));
        }
    }

    /**
     * onBackPressed reaches the superclass through this method.
     */
    void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Calls MainActivity's two-argument onCreate with the chosen layout id.
     */
    void superOnCreate(Bundle savedInstanceState, int idLayout) {
        super.onCreate(savedInstanceState, idLayout);
    }
}
