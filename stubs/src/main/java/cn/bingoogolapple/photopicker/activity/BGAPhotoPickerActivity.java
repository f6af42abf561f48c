// Stand-in for BGAPhotoPicker's BGAPhotoPickerActivity (cn.bingoogolapple:bga-photopicker):
// lists the pictures of the device's Pictures folder and returns the chosen paths.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import cn.bingoogolapple.photopicker.R;

public class BGAPhotoPickerActivity extends Activity {

    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final int THUMBNAIL_SIZE = 240;

    private final List<String> mPhotos = new ArrayList<>();
    private final ArrayList<String> mSelectedPhotos = new ArrayList<>();
    private final LruCache<String, Bitmap> mThumbnails = new LruCache<>(60);
    private int mMaxChooseCount;
    private TextView mTitleView;
    private Button mSubmitView;
    private BaseAdapter mAdapter;

    public static class IntentBuilder {

        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** Folder of photos taken for the picker; its pictures are listed too (null = none). */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        /** Paths chosen already (null = none). */
        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** Thumbnails here are small and decoded as shown, so there is no loading to pause. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /** The paths chosen, from the picker's result intent (empty when there are none). */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bga_pp_activity_photo_picker);
        mMaxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> selected = savedInstanceState != null
                ? savedInstanceState.getStringArrayList(EXTRA_SELECTED_PHOTOS)
                : getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected != null) {
            mSelectedPhotos.addAll(selected.subList(0, Math.min(selected.size(), mMaxChooseCount)));
        }

        List<File> files = new ArrayList<>();
        // Pictures come only from this public Pictures folder and its subfolders, matched by a
        // .jpg, .jpeg or .png name, rather than from the device's whole media store as the
        // library's picker lists them.
        collectPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        File cameraFileDir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        // In the library a camera folder also turns on a take-photo tile in the grid; here no
        // photo can be taken, and the folder only adds its pictures to the list.
        if (cameraFileDir != null) {
            collectPictures(cameraFileDir, files);
        }
        // Newest first, as in a gallery.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getPath().compareTo(b.getPath());
            }
        });
        for (File file : files) {
            if (!mPhotos.contains(file.getAbsolutePath())) {
                mPhotos.add(file.getAbsolutePath());
            }
        }

        mTitleView = findViewById(R.id.bga_pp_title);
        mSubmitView = findViewById(R.id.bga_pp_submit);
        findViewById(R.id.bga_pp_empty).setVisibility(mPhotos.isEmpty() ? View.VISIBLE : View.GONE);
        GridView gridView = findViewById(R.id.bga_pp_grid);
        mAdapter = new PhotoAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a photo here toggles its choice at once, where the library's grid opens
                // a preview of the photo and chooses through the check mark.
                toggle(mPhotos.get(position));
            }
        });
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, mSelectedPhotos));
                finish();
            }
        });
        refreshSelection();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_SELECTED_PHOTOS, mSelectedPhotos);
    }

    private static void collectPictures(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                collectPictures(child, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(child);
            }
        }
    }

    /** Tapping a chosen photo unchooses it; with a single choice, another tap replaces it. */
    private void toggle(String path) {
        if (mSelectedPhotos.remove(path)) {
            refreshSelection();
            return;
        }
        if (mSelectedPhotos.size() >= mMaxChooseCount) {
            if (mMaxChooseCount != 1) {
                Toast.makeText(this, "您最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            mSelectedPhotos.clear();
        }
        mSelectedPhotos.add(path);
        refreshSelection();
    }

    private void refreshSelection() {
        mTitleView.setText("图片 " + mSelectedPhotos.size() + "/" + mMaxChooseCount);
        mSubmitView.setEnabled(!mSelectedPhotos.isEmpty());
        mAdapter.notifyDataSetChanged();
    }

    private Bitmap thumbnail(String path) {
        Bitmap bitmap = mThumbnails.get(path);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= THUMBNAIL_SIZE) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                mThumbnails.put(path, bitmap);
            }
        }
        return bitmap;
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public String getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(parent.getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(Color.LTGRAY);
                cell.addView(imageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView checkView = new TextView(parent.getContext());
                checkView.setText("✔");
                checkView.setTextColor(Color.WHITE);
                checkView.setBackgroundColor(0xFF4CAF50);
                checkView.setPadding(12, 4, 12, 4);
                cell.addView(checkView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.END));
            }
            String path = mPhotos.get(position);
            boolean chosen = mSelectedPhotos.contains(path);
            ImageView imageView = (ImageView) cell.getChildAt(0);
            imageView.setImageBitmap(thumbnail(path));
            imageView.setAlpha(chosen ? 0.6f : 1f);
            cell.getChildAt(1).setVisibility(chosen ? View.VISIBLE : View.GONE);
            cell.setContentDescription(new File(path).getName());
            return cell;
        }
    }
}
