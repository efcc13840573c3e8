/*
 * Gets a bitmap from the camera or the media gallery, rotates it by its EXIF orientation and
 * scales it to fit a requested box. Each launcher method starts an activity through the caller's
 * ActivityStarter and returns an ActivityResultHandler. The caller must pass the matching activity
 * result to that handler's onActivityResult; afterwards getResult and getResultFile return the
 * bitmap and its file. getPicture shows a dialog and forwards to whichever launcher the user
 * picks. The image pipeline is decode, then rotate, then resizeKeepingRatio, which draws into a
 * new bitmap through resize.
 */
package com.lanlevio.media;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.lanlevio.Log;

import java.io.File;
import java.io.IOException;

public class PictureHelper {

	private static final String TAG = "PictureHelper";

	private final Context context;

	private final int requestCamera;
	private final int selectFile;

	public PictureHelper(Context c){
		// Uses 1 as the camera request code and 2 as the gallery request code.
		this(c, 1, 2);
	}

	public PictureHelper(Context c, int requestCamera, int requestFile){
		this.context = c;
		this.requestCamera = requestCamera;
		this.selectFile = requestFile;
	}

	/**
	 * Returns 1 when the image already fits. Otherwise the sample size doubles while half the
	 * image, divided by it, still exceeds the request on both axes. Example: a 4000x3000 image
	 * with a 1000x1000 request has halves of 2000x1500; at 1 both exceed 1000, so it becomes 2;
	 * 750 is not above 1000, so it stops at 2 and decoding gives 2000x1500.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int oneEightHalfHeight = height / 2;
			final int oneEightHalfWidth = width / 2;
			while ( oneEightHalfHeight/inSampleSize > reqHeight
					&& oneEightHalfWidth/inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Launches an image picker with the selectFile request code and returns a handler that
	 * resolves the returned URI to a file path and prepares a bitmap from it.
	 */
	public ActivityResultHandler getGalleryPicture(final ActivityStarter starter,
            final int width, final int height){

		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		starter.startActivityForResult(Intent.createChooser(intent, "Select File"), selectFile);

		return new ActivityResultHandler() {

			private Bitmap bmp;
			private File file;

			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			private String getPath(Uri uri){
				String []proj={MediaStore.Images.Media.DATA};
				CursorLoader loader = new CursorLoader(context, uri, proj, null, null, null);
				// The query runs synchronously on the calling thread, and the path is the DATA
				// column of the first row.
				Cursor cursor = loader.loadInBackground();
				try {
					int column_index= cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					return cursor.getString(column_index);
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}

			@Override
			public Bitmap getResult() {
				return bmp;
			}

			@Override
			public File getResultFile() {
				return file;
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				// Any failure here, including a null intent or a null path, is only logged, and
				// bmp and file keep their earlier values. The request and result codes are not
				// checked.
				try{
					Uri selectedImage = data.getData();
					String path = getPath(selectedImage);
					// file is assigned before decoding, so if prepare throws, getResultFile still
					// returns the file while getResult stays null.
					file = new File(path);
					bmp = prepare(file, width, height);
				}catch(Exception e){
					Log.e(TAG, e.getMessage(), e);
				}
			}
		};

	}


	public ActivityResultHandler getPicture(final ActivityStarter starter,
            final int width, final int height, CharSequence PICTURE,
            CharSequence SELECT_PICTURE, CharSequence CANCEL){
		// A one-element array lets the click listener store the handler chosen later, and the
		// returned wrapper reads it at call time.
		final ActivityResultHandler []resultHandler = new ActivityResultHandler[1];
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		CharSequence [] options = new CharSequence[] {
				PICTURE,
				SELECT_PICTURE,
				CANCEL
		};
		builder.setItems(options, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the index into options: 0 is camera, 1 is gallery, 2 is cancel. The
				// camera branch always uses the full decode, and if it throws, no handler is
				// stored.
				switch (which) {
				case 0:
					//Picture
					try {
						resultHandler[0] = takePicture(starter, width, height, false);
					} catch (IllegalAccessException e) {
						Log.e(TAG, e.getMessage(), e);
					}
					break;
				case 1:
					//Select Picture
					resultHandler[0] = getGalleryPicture(starter, width, height);
					break;
				case 2:
					//Cancel
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		builder.show();

		// This wrapper is returned before the user chooses. Until a choice is made, its getters
		// return null and onActivityResult does nothing.
		return new ActivityResultHandler() {

			@Override
			public Bitmap getResult() {
				return resultHandler[0] != null ? resultHandler[0].getResult() : null;
			}

			@Override
			public File getResultFile() {
				return resultHandler[0] != null ? resultHandler[0].getResultFile() : null;
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				if (resultHandler[0] != null)
					resultHandler[0].onActivityResult(requestCode, resultCode, data);
			}
		};


	}

	/**
	 * Decodes at full source resolution with default options before rotating and scaling.
	 */
	public Bitmap prepare(File tempFile, final int width, final int height) throws IOException{
		Log.i(TAG, "Enters prepare method");
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bmp = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
		bmp = rotate(tempFile, bmp);
		return resizeKeepingRatio(bmp, width, height);
	}

	/**
	 * The first pass with inJustDecodeBounds only fills outWidth and outHeight.
	 * calculateInSampleSize turns these into a power-of-two factor, and the second pass decodes at
	 * that reduced size.
	 */
	public Bitmap prepareInSampleSize(File tempFile, final int width, final int height) throws IOException{
		Log.i(TAG, "Enters prepareInSampleSize method");
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
		options.inSampleSize = calculateInSampleSize(options, width, height);
		Log.i(TAG, "inSampleSize : "+options.inSampleSize);
		options.inJustDecodeBounds = false;
		Bitmap test = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
		test = rotate(tempFile, test);
		return resizeKeepingRatio(test, width, height);
	}

	/**
	 * The scale comes from the width alone. The image is centred vertically in a new width by
	 * height ARGB_8888 bitmap, so a different aspect ratio leaves transparent bands or crops the
	 * top and bottom.
	 */
	public Bitmap resize(Bitmap bmp, final int width, final int height){
		Bitmap b = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		float bmpWidth = bmp.getWidth();
		float bmpHeight = bmp.getHeight();
		// Scale to the target width and center vertically
		float scale = width / bmpWidth;
		
		Canvas c = new Canvas(b);
		Matrix m = new Matrix();
		// Because preScale goes before the existing translate, points are scaled first and then
		// moved down by half the leftover height. Example: a 100x50 bitmap into 200x200 gives
		// scale 2, a drawn height of 100 and an offset of 50.
		m.postTranslate(0f, (height - bmpHeight * scale) / 2f);
		m.preScale(scale, scale);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		c.drawBitmap(bmp, m, paint);
		return b;
	}

	/**
	 * Picks a factor of at most 1, so the image shrinks to fit but is never enlarged. Example:
	 * 4000x3000 into 1000x1000 gives 0.25 from the width; the height is then 750, which fits, so
	 * the result is 1000x750. Casting to int truncates.
	 */
	public Bitmap resizeKeepingRatio(Bitmap bmp, final int width, final int height){

		double imgWidth = bmp.getWidth();
		double imgHeight = bmp.getHeight();

		double imageMax = 1d;

		if (imgWidth > width)
			imageMax = (double)width/imgWidth;

		// The height test uses the factor already reduced by the width, so the smaller of the two
		// ratios wins.
		if ((imgHeight*imageMax) > height)
			imageMax = (double)height/imgHeight;

		return resize(bmp, (int)(imgWidth*imageMax), (int)(imgHeight*imageMax));
	}


	/**
	 * Maps the EXIF orientation to a rotation angle. Flip variants use the matching rotation with
	 * no mirroring, and FLIP_HORIZONTAL and unknown values give 0.
	 */
	public Bitmap rotate(File tempFile, Bitmap bmp) throws IOException{

		ExifInterface exif = new ExifInterface(tempFile.getAbsolutePath());
		final int orientTemp = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		int angle = 0;

		if (orientTemp == ExifInterface.ORIENTATION_ROTATE_180 || orientTemp == ExifInterface.ORIENTATION_FLIP_VERTICAL)
			angle = 180;
		else if (orientTemp == ExifInterface.ORIENTATION_TRANSPOSE || orientTemp == ExifInterface.ORIENTATION_ROTATE_90)
			angle = 90;
		else if (orientTemp == ExifInterface.ORIENTATION_TRANSVERSE || orientTemp == ExifInterface.ORIENTATION_ROTATE_270)
			angle = -90;

		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// With a 90 or -90 angle the output swaps width and height. Passing true turns on
		// filtering of the transformed pixels.
		bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

		return bmp;
	}



	public ActivityResultHandler takePicture(final ActivityStarter starter, final int width, final int height, final boolean inSampleSize ) throws IllegalAccessException{
		return takePicture(starter, null, null, width, height, inSampleSize);
	}
	

	/**
	 * Targets a file under the external storage root, or its dirPath subfolder, named temp.jpg by
	 * default. The file's URI is passed as the camera output, and the handler decodes the file
	 * only for RESULT_OK with the camera request code.
	 */
	public ActivityResultHandler takePicture(final ActivityStarter starter, String dirPath, String fileName,
            final int width, final int height, final boolean inSampleSize ) throws IllegalAccessException{
		Log.i(TAG, "Enters takePicture method");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// mkdirs can fail quietly, so the directory is checked again, and the exception is thrown
		// only if it still does not exist.
		File dir = new File((dirPath == null ? ""+Environment.getExternalStorageDirectory() : Environment.getExternalStorageDirectory()+"/"+dirPath));
		if(!dir.exists()){
			dir.mkdirs();
			if(!dir.exists()){				
				Log.e(TAG, "takePicture method unable to create directory");
				throw new IllegalAccessException("unable to create directory "+dir);
			}
		}
		final File photoFile = new File(dir, fileName == null ? "temp.jpg" : fileName);
		// Nothing here creates the file, so on a fresh path this logs an error and carries on.
		if(!photoFile.exists()){
			Log.e(TAG, "takePicture method unable to create photo's file");
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

		starter.startActivityForResult(intent, requestCamera);

		return new ActivityResultHandler() {

			private Bitmap bmp;

			@Override
			public Bitmap getResult() {
				return bmp;
			}

			@Override
			public File getResultFile() {
				return photoFile;
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				Log.i(TAG, "enters onActivityResult method");
				Log.i(TAG, "resultCode = "+resultCode);
				if (resultCode == Activity.RESULT_OK){
					Log.i(TAG, "requestCode = "+requestCode);
					if(requestCode == requestCamera){						
						try {							
							// inSampleSize selects the two-pass subsampled decode instead of the
							// full one. An IOException leaves bmp unchanged.
							bmp = inSampleSize ? prepareInSampleSize(photoFile, width, height) : prepare(photoFile, width, height);
						} catch (IOException e) {
							Log.e(TAG, e.getMessage(), e);
						}
					}
				}
			}
		};
	}

	/**
	 * Lets the caller supply whatever component launches the intent, so the result comes back
	 * through that component.
	 */
	public interface ActivityStarter {
		public void startActivityForResult(Intent intent, int request);
	}

	/**
	 * The bitmap is built synchronously inside onActivityResult, so getResult only has a value
	 * after the caller forwards the result.
	 */
	public interface ActivityResultHandler {
		public Bitmap getResult();
		public File getResultFile();
		public void onActivityResult(int requestCode, int resultCode,
				Intent data);
	}

}
