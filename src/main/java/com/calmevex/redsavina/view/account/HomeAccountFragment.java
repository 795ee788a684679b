/*
 * Shows the user's profile, point balance and account and policy option lists, and handles avatar
 * changes and logout. The presenter built in init supplies the option lists through
 * setAccountOptionList and setAccountPolicyList, uploads images and is asked to log out. Each time
 * the page resumes or becomes visible, profile data is read from the local user store and the
 * point balance is then fetched from the server. A new avatar comes from the camera, where the
 * shot is rotated, shrunk to 200 pixels wide and resaved, or from the gallery; either file's path
 * is uploaded once storage permissions are held.
 */
package com.calmevex.redsavina.view.account;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.response.UserData;
import com.calmevex.common.model.response.UserPointResult;
import com.calmevex.common.model.ui.AccountOption;
import com.calmevex.common.presenter.account.HomeAccountPresenter;
import com.calmevex.common.presenter.account.HomeAccountPresenterImpl;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.account.HomeAccountView;
import com.calmevex.redsavina.BuildConfig;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.imageview.RoundedImageView;
import com.calmevex.redsavina.view.account.update.UpdateProfileFragment;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.base.BaseFragment;
import com.calmevex.redsavina.view.dialog.ConfirmDialog;
import com.calmevex.redsavina.view.dialog.DialogListener;
import com.calmevex.redsavina.view.dialog.ErrorDialog;
import com.calmevex.redsavina.view.main.MainActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class HomeAccountFragment extends BaseFragment<HomeAccountPresenter> implements HomeAccountView {

    /**
     * Path of the resized camera image most recently saved; set in onActivityResult and passed on
     * for upload.
     */
    private String picturePath = "";
    /**
     * Camera output file: first the full-size capture, then replaced by the resized copy after the
     * shot, and deleted again by onSuccessUploadFile.
     */
    private File mPhotoFile = null;
    /**
     * Target width in pixels for camera avatars; the height is scaled by the same ratio.
     */
    private static final int DEST_WIDTH = 200;
    /**
     * These values are the item indices of the avatar dialog, in the order of its labels, and the
     * first two are also the request codes checked in onActivityResult.
     */
    private final static int TAKE_PHOTO = 0;
    private final static int CHOOSE_GALLERY = 1;
    private final static int CANCEL = 2;

    @BindView(R.id.home_account_user_avatar) RoundedImageView avatarImg;
    @BindView(R.id.home_account_user_full_name) AppCompatTextView nameTxt;
    @BindView(R.id.home_account_user_email_address) AppCompatTextView emailTxt;
    @BindView(R.id.home_account_user_phone_number) AppCompatTextView phoneNumberTxt;
    @BindView(R.id.home_account_list_option) RecyclerView homeAccountListOption;
    @BindView(R.id.home_account_policy_option) RecyclerView home_account_policy_option;
    @BindView(R.id.layoutPoint) LinearLayout layoutPoint;
    @BindView(R.id.tvPoint) AppCompatTextView tvPoint;
    @BindView(R.id.app_version) AppCompatTextView app_version;
    @BindView(R.id.spDetectLocation) Switch spDetectLocation;

    /**
     * Request codes for the permission prompts; they form a separate channel from the
     * activity-result codes above even where the numbers match.
     */
    private final static int REQUEST_EXTERNAL_STORAGE = 1;
    private final static int REQUEST_CAMERA = 2;
    /**
     * Storage permissions needed before any avatar upload.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The camera path also needs both storage permissions because the shot is written to and read
     * back from external storage.
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_home_account;
    }

    @Override
    protected void init() {
        // The presenter must be set before the two list requests below, which go through it.
        mPresenter = new HomeAccountPresenterImpl(this);

        mPresenter.getAccountOptionList();
        mPresenter.getAccountPolicyList();

        // The toolbar's right action only shows a short toast.
        mToolbar.setOnRightListener(view -> Toast.makeText(mActivity, "Settings", Toast.LENGTH_SHORT).show());

        // The switch starts from the stored auto-detect setting and writes every change straight
        // back to the session manager.
        spDetectLocation.setChecked(getSessionManager().getAutoDetectLocation());
        spDetectLocation.setOnCheckedChangeListener((buttonView, isChecked) -> getSessionManager().setAutoDetectLocation(isChecked));

        app_version.setText(getString(R.string.version, BuildConfig.VERSION_NAME));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cached points are shown first. getAvailablePoints then replaces them when the server
        // replies.
        setUserData();
        getAvailablePoints("vnd");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility change refreshes the same data as onResume, but only for a logged-in user.
        if (getUserVisibleHint() && getUserLocalStore().isUserLoggedIn()) {
            setUserData();
            getAvailablePoints("vnd");
        }
    }

    /**
     * Copies the locally stored user onto the header views. Any exception, for example from a null
     * full name, is printed and can leave the views partly filled.
     */
    private void setUserData() {
        try {
            UserData userData = getUserLocalStore().getUserData();
            if (userData != null) {
                // An empty name hides the name row entirely.
                nameTxt.setVisibility(userData.getFullName().isEmpty() ? View.GONE : View.VISIBLE);
                nameTxt.setText(userData.getFullName());
                emailTxt.setText(userData.getEmail());
                // The points row shows only for a positive balance; zero or less hides it.
                if(userData.getAvailablePoints() > 0) {
                    layoutPoint.setVisibility(View.VISIBLE);
                    tvPoint.setText(getString(R.string.points, String.valueOf(userData.getAvailablePoints())));
                } else {
                    layoutPoint.setVisibility(View.GONE);
                }

                // Picasso loads the photo at no more than 400 by 400 without enlarging a smaller
                // image, and shows the default avatar until it arrives.
                Picasso.with(getContext())
                        .load(userData.getPhoto())
                        .resize(400, 400)
                        .onlyScaleDown()
                        .placeholder(R.drawable.default_avatar)
                        .into(avatarImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the balance in the given currency with the session token and overwrites the points
     * row with the server's figure. A non-successful response leaves the cached value on screen,
     * and a network failure is ignored.
     */
    public void getAvailablePoints(String currency) {
        new DisposingObserver<>(RestApiHelper.create().getUserPoint(currency, getSessionManager().getTokenId()), new DisposingListener<UserPointResult>() {
            @Override
            public void onSuccess(Response<UserPointResult> response) {
                try {
                    if (response.isSuccessful()) {
                        // Same rule as setUserData: a balance of zero or less hides the row. A
                        // null body throws here and is caught below.
                        if (response.body().getAvailable_points() > 0) {
                            layoutPoint.setVisibility(View.VISIBLE);
                            tvPoint.setText(getString(R.string.points, String.valueOf(response.body().getAvailable_points())));
                        } else {
                            layoutPoint.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiFailure(Throwable e) {

            }
        }).call();
    }

    @Override
    public void setAccountOptionList(List<AccountOption> optionList) {
        // Builds the adapter for the main option list; each tap is dispatched on the option's id.
        HomeAccountOptionAdapter adapter = new HomeAccountOptionAdapter(getContext(), optionList, option -> {
            switch (option.getId()) {
                case AboutUs:
                    try {
                        // About us opens an external browser; with none installed the user gets a
                        // toast instead of a crash.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/vn")));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mActivity, "No application can handle this request. Please install a web browser", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    break;
                case Profile:
                    UpdateProfileFragment updateProfileFragment = new UpdateProfileFragment();
                    // After a successful profile update the header is reloaded from the local
                    // store and a confirmation dialog follows.
                    updateProfileFragment.setListener(() -> {
                        setUserData();
                        updateProfileSuccess();
                    });
                    // Shown through the child fragment manager, so the dialog is nested under this
                    // fragment.
                    updateProfileFragment.show(getChildFragmentManager(), null);
                    break;
                default:
                    break;
            }
        });

        homeAccountListOption.setAdapter(adapter);
    }

    @Override
    public void setAccountPolicyList(List<AccountOption> policyList) {
        // Draws a divider between policy rows.
        home_account_policy_option.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        // Each policy option maps to a localized title and a web page, which WebviewActivity
        // receives through the URL and TITLE extras.
        HomeAccountOptionAdapter adapter = new HomeAccountOptionAdapter(getContext(), policyList, option -> {
            String title = "";
            String url = "";
            switch (option.getId()) {
                case AboutUs:
                    title = mActivity.getString(R.string.home_account_option_about_us);
                    url = "https://pos.vendor.example/about_app";
                    break;
                case PrivacyPolicy:
                    title = mActivity.getString(R.string.privacy_policy);
                    url = "https://pos.vendor.example/privacy";
                    break;
                case TermOfService:
                    title = mActivity.getString(R.string.term_of_service);
                    url = "https://pos.vendor.example/term-of-service";
                    break;
                case Regulation:
                    title = mActivity.getString(R.string.regulation);
                    url = "https://pos.vendor.example/regulation";
                    break;
                default:
                    break;
            }

            Intent intent = new Intent(mActivity, WebviewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        home_account_policy_option.setAdapter(adapter);
    }

    @Override
    public void onSuccessUploadFile(String name) {
        // Stores the new photo name unless it is empty, then deletes the local image file if one
        // remains.
        UserLocalStore userLocalStore = new UserLocalStore(getActivity());
        if (!name.isEmpty()) {
            userLocalStore.updatePhotoName(name);
        }

        if (mPhotoFile != null && mPhotoFile.exists()) {
            mPhotoFile.delete();
        }
    }

    @Override
    public void onLogoutSuccess() {
        dismissLoadingProgress();
        // Clears the cart and the stored user, then returns the main pager to its first page and
        // lets the activity re-check the cart. The casts require the host to be MainActivity.
        getSessionManager().clearCartData();
        getUserLocalStore().clear();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getViewPager().setCurrentItem(0);
            ((BaseActivity) getActivity()).checkCartData();
        }
    }

    private void updateProfileSuccess() {
        // Uses the error dialog as a plain, non-cancelable success message with a single close
        // button.
        ErrorDialog errorDialog = new ErrorDialog(Objects.requireNonNull(getContext()));
        errorDialog.setMessage(getString(R.string.msg_update_profile_successful));
        errorDialog.setButton1(getString(R.string.close_button));
        errorDialog.setCancelable(false);
        errorDialog.show();
    }

    @OnClick(R.id.home_account_user_avatar)
    public void changeAvatar() {
        // Labels must stay in the order of TAKE_PHOTO, CHOOSE_GALLERY and CANCEL, because the
        // click handler switches on the tapped index.
        CharSequence[] items = {"Take Photo", "Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case TAKE_PHOTO:
                    verifyCameraPermissions(getActivity());
                    break;
                case CHOOSE_GALLERY:
                    // Picks from the gallery limited to JPEG and PNG; the result arrives in
                    // onActivityResult under CHOOSE_GALLERY.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                    startActivityForResult(intent, CHOOSE_GALLERY);
                    break;
                case CANCEL:
                    dialog.dismiss();
                    break;
            }
        });

        builder.show();
    }

    /**
     * Takes the photo at once when camera, write and read permissions are all granted; otherwise
     * only the permission prompt is shown and no photo is taken in this call.
     */
    public void verifyCameraPermissions(Activity activity) {
        // Check if we have camera, read and write permission
        int permissionCamera = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCamera == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED
                && readPermission == PackageManager.PERMISSION_GRANTED) {
            requestTakePhoto();
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_CAMERA,
                    REQUEST_CAMERA
            );
        }
    }

    private void requestTakePhoto() {
        try {
            // The capture goes to a new file in the MyPhoto folder, named after the current time
            // in milliseconds.
            mPhotoFile = new File(getStoragePath(), System.currentTimeMillis() + ".jpg");
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                if (mPhotoFile != null) {
                    Uri photoURI;
                    // From Android N on, handing a file URI to another app throws, so a
                    // FileProvider content URI is used there; older versions pass the file URI
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoURI = FileProvider.getUriForFile(getActivity(), "com.foodexplorer.fileprovider", mPhotoFile);
                    } else {
                        photoURI = Uri.fromFile(mPhotoFile);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            startActivityForResult(takePictureIntent, TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PHOTO) {
                if (mPhotoFile != null) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();

                        // A file that cannot be decoded gives null, and the catch below then ends
                        // the flow.
                        Bitmap bmImg = BitmapFactory.decodeFile(mPhotoFile.getAbsolutePath(), options);

                        Matrix matrix = new Matrix();
                        // Rotates by the angle read from the file's EXIF data so the image is
                        // upright.
                        matrix.setRotate(Utils.getOrientationFromExif(mPhotoFile.getAbsolutePath()));
                        Bitmap bmRotated = Bitmap.createBitmap(bmImg, 0, 0, bmImg.getWidth(), bmImg.getHeight(), matrix, true);

                        // Scale
                        int width = bmRotated.getWidth();
                        int height = bmRotated.getHeight();
                        int newHeight = height;
                        // Only the height is computed: a 1000 by 800 image gives divider 5.0 and a
                        // 200 by 160 result. An image 200 wide or narrower keeps its height and is
                        // drawn at 200 wide.
                        if (width > DEST_WIDTH) {
                            float divider = ((float) width / (float) DEST_WIDTH);
                            newHeight = (int) (height / divider);
                        }
                        Bitmap bmScaled = Bitmap.createScaledBitmap(bmRotated, DEST_WIDTH, newHeight, false);

                        avatarImg.setImageBitmap(bmScaled);
                        // The full-size capture is removed and the resized bitmap is written to a
                        // fresh timestamped file at JPEG quality 85, which becomes mPhotoFile.
                        if (mPhotoFile.exists()) {
                            mPhotoFile.delete();
                        }
                        mPhotoFile = new File(getStoragePath(), System.currentTimeMillis() + ".jpg");
                        try {
                            OutputStream os = new FileOutputStream(mPhotoFile);
                            bmScaled.compress(Bitmap.CompressFormat.JPEG, 85, os);
                            os.flush();
                            os.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The resized file's path is the one uploaded.
                        picturePath = mPhotoFile.getPath();

                        verifyStoragePermissions(getActivity(), picturePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == CHOOSE_GALLERY) {
                // Resolves the picked URI to a file path via the MediaStore DATA column, then
                // shows and uploads the image. A pick with no such path is ignored.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor cursor = mActivity.getContentResolver().query(selectedImage, filePath, null, null, null);
                if (cursor == null) return;
                int columnIndex = cursor.getColumnIndex(filePath[0]);
                String realPath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
                if (realPath == null) return;
                // Unlike the camera path, the gallery image is shown and uploaded at its original
                // size.
                avatarImg.setImageBitmap(BitmapFactory.decodeFile(realPath));
                verifyStoragePermissions(getActivity(), realPath);
            }
        }
    }

    /**
     * Checks if the app has permission to write to device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public void verifyStoragePermissions(Activity activity, String pathPhoto) {
        // Check if we have read and write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Without both storage permissions the prompt is shown and this upload is not started.
        if (writePermission == PackageManager.PERMISSION_GRANTED
                && readPermission == PackageManager.PERMISSION_GRANTED) {
            mPresenter.uploadImage(activity, pathPhoto);
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Returns the MyPhoto folder at the external storage root, creating it when absent. A failure
     * to create it is swallowed and the File is returned regardless.
     */
    private File getStoragePath() {
        File mediaStorageDir = null;
        try {
            mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "MyPhoto");
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    throw new IOException();
                }
            }
        } catch (Exception ignored) {
        }
        return mediaStorageDir;
    }

    @OnClick(R.id.home_account_button_logout)
    public void logout() {
        // Asks for confirmation first; No only closes the dialog, while Yes shows the loading
        // progress, which onLogoutSuccess hides, and asks the presenter to log out.
        ConfirmDialog dialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
        dialog.setTitle(getString(R.string.logout_title));
        dialog.setMessage(getString(R.string.logout_message));
        dialog.setLeftButton(getString(R.string.no_button));
        dialog.setRightButton(getString(R.string.yes_button));
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void onButtonLeftClicked() {
                dialog.dismiss();
            }

            @Override
            public void onButtonRightClicked() {
                showLoadingProgress();
                mPresenter.logout();
            }
        });
        dialog.show();
    }
}
