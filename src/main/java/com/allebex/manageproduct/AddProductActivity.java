/*
 * Collects a product's details on one form (name, count, unit, buy and expiry dates, category,
 * location, tags, two on/off options and a picture) and inserts them as a Product through
 * G.productRepository. Every clickable view reports to onClick, which opens a date picker, flips
 * an option, or opens a dialog whose list loads from a repository on an io thread and is shown on
 * the main thread. Picks come back through onDateSet, onItemClick, onItemClickLocation and
 * onActivityResult, which store them in labels and the bitmap field. Saving needs a non-empty
 * name; it then reads the form, writes any bitmap to a JPEG file and inserts the product off the
 * main thread, finishing the activity once the insert completes.
 */
package com.allebex.manageproduct;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.oginotihiro.datepicker.DatePickerDialog;
import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterDialogCategoryAddProduct;
import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterDialogLocationAddProduct;
import com.allebex.manageproduct.RecyclerViewHolder.RecyclerViewAdapterDialogTagAddProduct;
import com.allebex.manageproduct.Room.Model.Category;
import com.allebex.manageproduct.Room.Model.Location;
import com.allebex.manageproduct.Room.Model.Product;
import com.allebex.manageproduct.Room.Model.Tag;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click, category-pick, location-pick and date-set listener, so all of
 * those callbacks land in this one class and share its fields.
 */
public class AddProductActivity extends AppCompatActivity implements View.OnClickListener, InterfaceCategoryItemClickListener, InterfaceLocationItemClickListener , DatePickerDialog.OnDateSetListener {


    LinearLayout lyt_choose_picture;
    LinearLayout lyt_take_photo_from_camera, lyt_take_photo_from_gallery;
    TextView txt_expire_date, txt_buy_date;
    ImageView img_choose_picture;
    TextView txt_choose_category,txt_add_tag;
    TextView txt_choose_location;
    TextView txt_add_to_shopping_list;
    TextView txt_notification_expiration;
    TextView txt_add_product;
    EditText edt_item_name, edt_count, edt_unit;


    /**
     * Shopping-list option, flipped by each tap in onClick and stored as 1 or 0 in the Product.
     */
    boolean checkBorderAddToList = false;
    /**
     * Expiry-notification option, flipped the same way and also stored as 1 or 0.
     */
    boolean checkNotificationExpiration = false;
    boolean isCheckChooseCategorySelected = false;


    /**
     * dialog holds the camera-or-gallery chooser; onClick dismisses it before starting either
     * picker, so it must be set by showDialogForChoosePicture first.
     */
    Dialog dialog, dialogCategory, dialogLocation, dialogTag;
    /**
     * Replaced by each setViewAndParamsForDialog method with the layout it just inflated; the
     * category dialog builds its first adapter from view.getContext(), so that setup call must run
     * first.
     */
    View view;

    RecyclerView recycler_select_category, recycler_select_location, recycler_select_tag;
    LinearLayoutManager layoutManager, layoutManagerLocation, layoutManagerTag;
    private RecyclerViewAdapterDialogCategoryAddProduct adapter_dialog_category;
    private RecyclerViewAdapterDialogLocationAddProduct adapter_dialog_location;
    private RecyclerViewAdapterDialogTagAddProduct adapter_dialog_tag;
    private List<Category> list_dialog_category = new ArrayList<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    boolean isCheckChooseLocationSelected = false;
    private List<Location> list_dialog_location = new ArrayList<>();
    private List<Tag> list_dialog_tag = new ArrayList<>();
    private Uri outputFileUri;
    boolean isCheckExpireDateSelected = false;
    boolean isCheckBuyDateSelected = false;

    /**
     * Both pickers are built when the activity instance is created and open on that day's date;
     * they report to onDateSet and are told apart by the tag given to show().
     */
    final Calendar calendar = Calendar.getInstance();
    final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(AddProductActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    final Calendar calendarBuy = Calendar.getInstance();
    final DatePickerDialog datePickerDialogBuy = DatePickerDialog.newInstance(AddProductActivity.this, calendarBuy.get(Calendar.YEAR), calendarBuy.get(Calendar.MONTH), calendarBuy.get(Calendar.DAY_OF_MONTH));
    /**
     * Filled by saveImage at save time; an empty value is stored as "0" in the Product.
     */
    String path = "";
    /**
     * Set by onActivityResult from the camera or gallery; stays null if no picture was chosen, and
     * then no file is written.
     */
    Bitmap bitmap = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);


        initView();
        // Keeps the soft keyboard closed when the form first opens.
        hideSoftKeyboard();
    }

    private void initView() {
        lyt_choose_picture = findViewById(R.id.lyt_choose_picture);
        img_choose_picture = findViewById(R.id.img_choose_picture);
        txt_expire_date = findViewById(R.id.txt_expire_date);
        txt_buy_date = findViewById(R.id.txt_buy_date);
        txt_choose_category = findViewById(R.id.txt_choose_category);
        txt_choose_location = findViewById(R.id.txt_choose_location);
        txt_add_to_shopping_list = findViewById(R.id.txt_add_to_shopping_list);
        txt_notification_expiration = findViewById(R.id.txt_notification_expiration);
        txt_add_tag = findViewById(R.id.txt_add_tag);
        txt_add_product = findViewById(R.id.txt_add_product);

        edt_item_name = findViewById(R.id.edt_item_name);
        edt_unit = findViewById(R.id.edt_unit);
        edt_count = findViewById(R.id.edt_count);


        // The picture, date, category, location, tag, option and save views all share onClick,
        // which tells them apart by view id.
        lyt_choose_picture.setOnClickListener(this);
        txt_expire_date.setOnClickListener(this);
        txt_buy_date.setOnClickListener(this);
        txt_choose_category.setOnClickListener(this);
        txt_choose_location.setOnClickListener(this);
        txt_add_to_shopping_list.setOnClickListener(this);
        txt_notification_expiration.setOnClickListener(this);
        txt_add_tag.setOnClickListener(this);
        txt_add_product.setOnClickListener(this);

    }


    /**
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN hides the keyboard whenever this window gains focus.
     */
    public void hideSoftKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes match the startActivityForResult calls in onClick: 0 for the camera
        // and 1 for the gallery. A result that is not RESULT_OK leaves the bitmap and preview
        // unchanged.
        switch (requestCode){

            case 0:
                if(resultCode == RESULT_OK){
                        // ACTION_IMAGE_CAPTURE with no output location returns only a small
                        // thumbnail in the "data" extra, so this is the bitmap saved later.
                        bitmap = (Bitmap)data.getExtras().get("data");

                    Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
                    img_choose_picture.setImageBitmap(bitmap);
                }
                break;
            case 1:
                if(resultCode==RESULT_OK){
                    Uri selectedImage = data.getData();
                    try {
                        // Loads the full picked image so it can be written out as JPEG on save. On
                        // IOException, bitmap and the preview both keep what they showed before.
                        bitmap =  MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                        img_choose_picture.setImageURI(selectedImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * Writes the bitmap as a JPEG into a FoodFreshness folder at the root of external storage and
     * returns the file's absolute path, or "" when writing fails.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole image is compressed into memory at quality 90 before any file is touched.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + File.separator + "FoodFreshness");

        if (!wallpaperDirectory.exists()) {
            // have the object build the directory structure, if needed.
            wallpaperDirectory.mkdirs();
        }

        try {
            // The current time in milliseconds names the file, so each save creates a new file
            // with a name like 1234567890123.jpg.
            File f = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            // Asks the media scanner to index the new file as image/jpeg so gallery apps can list
            // it.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            Log.d("TAG", "File Saved::---&gt;" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Reached only after an IOException; addProductToDatabase turns this "" into "0".
        return "";
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The tags "expire" and "buy" passed to show() are how onDateSet decides which label
            // to fill.
            case R.id.txt_expire_date:
                datePickerDialog.setVibrate(false);
                // Years offered run from 1980 to 2100 for both pickers.
                datePickerDialog.setYearRange(1980, 2100);
                datePickerDialog.setCloseOnSingleTapDay(false);//select day after double click
                datePickerDialog.show(getSupportFragmentManager(), "expire");
                break;
            case R.id.txt_buy_date:
                datePickerDialogBuy.setVibrate(false);
                datePickerDialogBuy.setYearRange(1980, 2100);
                datePickerDialogBuy.setCloseOnSingleTapDay(false);//select day after double click
                datePickerDialogBuy.show(getSupportFragmentManager(), "buy");
                break;
            case R.id.txt_choose_category:
                showDialogForSelectCategory();
                break;
            case R.id.txt_choose_location:
                showDialogForSelectLocation();
                break;
            case R.id.txt_add_tag:
                showDialogForSelectTag();
                break;
            // Each tap swaps the border between the plain and green drawables and flips the flag,
            // so the green border always means the option is on.
            case R.id.txt_add_to_shopping_list:
                if (checkBorderAddToList) {
                    txt_add_to_shopping_list.setBackgroundResource(R.drawable.border_for_textview_in_add_product);
                    checkBorderAddToList = false;
                } else {
                    txt_add_to_shopping_list.setBackgroundResource(R.drawable.border_for_textview_in_add_product_green);
                    checkBorderAddToList = true;
                }
                break;
            case R.id.txt_notification_expiration:
                if (checkNotificationExpiration) {
                    txt_notification_expiration.setBackgroundResource(R.drawable.border_for_textview_in_add_product);
                    checkNotificationExpiration = false;
                } else {
                    txt_notification_expiration.setBackgroundResource(R.drawable.border_for_textview_in_add_product_green);
                    checkNotificationExpiration = true;
                }
                break;
            // The picture dialog opens only after the storage permissions come back granted.
            case R.id.lyt_choose_picture:
                requestMultiplePermissions();

                break;

                // The gallery and camera views get this listener only in
                // showDialogForChoosePicture, so these cases run only while that dialog exists.
                case R.id.lyt_take_photo_from_gallery:
                dialog.dismiss();
                Intent intentChoosePicture = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentChoosePicture, 1);
                break;
            case R.id.lyt_take_photo_from_camera:
                dialog.dismiss();
                Intent intentOpenCam = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intentOpenCam, 0);
                break;
            case R.id.txt_add_product:
                // The insert runs asynchronously; the interstitial ad is requested right after and
                // shown only when onAdLoaded fires.
                if(checkImportantItemNotEmpty()){
                    addProductToDatabase();
                    final InterstitialAd mInterstitialAd = new InterstitialAd(this);
                    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            mInterstitialAd.show();
                        }
                    });
                }
                else{
                    // Runs only when the name is empty, and then shows the alert asking for it.
                    getCodeErrorOfEmptyField();
                }

                break;
        }
    }

    /**
     * Asks for storage read and write permissions through Dexter; onSameThread delivers the
     * callbacks on the calling (main) thread, so they can open dialogs and start activities.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // When some permission is denied but not permanently, neither branch
                            // runs and nothing is shown.
                            showDialogForChoosePicture();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // navigate to the app's settings screen
                            Toast.makeText(getApplicationContext(), "All permissions are not granted by user!", Toast.LENGTH_SHORT).show();
                            // Opens this app's system settings page, built from a "package" URI
                            // with the app's package name, then closes the form.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Builds the Product from the form and inserts it; completion, not an emitted item, is what
     * closes the activity.
     */
    private void addProductToDatabase(){
        // subscribeOn(Schedulers.io()) applies wherever it sits in the chain, so this body,
        // including the file write and the insert, runs on an io thread, while observeOn sends the
        // completion back to the main thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {

                String name,buyDate,expireDate;
                int isAddToShoppingList,isNotificationExpiration,location_id,category_id;
                String tag_ids = "";

                name = edt_item_name.getText().toString();
                // The image file is written only at save time, so a picture that is picked but
                // never saved leaves no file.
                if(bitmap!=null)
                    path = saveImage(bitmap);

                // A missing or failed image is stored as "0".
                String imagePath = path.equals("") ? "0" : path;

                String itemCount = edt_count.getText().toString();

                String itemUnitCount = edt_unit.getText().toString();
                // Empty count or unit fields are stored as "0", so an untouched count field gives
                // "0".
                if(itemCount.length()==0)
                    itemCount = "0";

                if(itemUnitCount.length()==0)
                    itemUnitCount = "0";
                // The label text drops its "Buy Date:" prefix; if the label still holds only the
                // prefix, the result is empty and is stored as "0". A picked date is stored as
                // year-month-day with no zero padding.
                buyDate = txt_buy_date.getText().toString();
                buyDate = buyDate.replace("Buy Date:","");
                if(buyDate.length()==0)
                    buyDate = "0";
                expireDate = txt_expire_date.getText().toString();
                expireDate = expireDate.replace("Expire Date:","");
                if(expireDate.length()==0)
                    expireDate = "0";

                // Booleans become 1 or 0 for the Product's int fields.
                isNotificationExpiration = checkNotificationExpiration ? 1:0;
                isAddToShoppingList = checkBorderAddToList ? 1:0;

                // The ids come from G.locationSelectAddProduct and G.categorySelectAddProduct, not
                // from the label text set by onItemClick and onItemClickLocation.
                location_id=G.locationSelectAddProduct.getId();
                category_id=G.categorySelectAddProduct.getId();

                // tag ids joined with a trailing comma each, "0" when no tag is selected
                StringBuilder idTag = new StringBuilder();
                // Selected tags with ids 3 and 7 give "3,7,", keeping the trailing comma after the
                // last id.
                for(int index = 0;index<G.tagListInAddProduct.size();index++){
                        idTag.append(G.tagListInAddProduct.get(index).getId());
                        idTag.append(",");
                }
                tag_ids = idTag.length()==0?"0":idTag.toString();

                Product product = new Product(name,imagePath,itemCount,itemUnitCount,buyDate,expireDate,isNotificationExpiration,isAddToShoppingList,location_id,category_id,tag_ids);
                G.productRepository.insertProduct(product);
                // Completion reaches the Action below on the main thread, which finishes the
                // activity; an exception thrown above goes to the error toast instead and the form
                // stays open.
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object o) throws Exception {
                                    Toast.makeText(AddProductActivity.this, "Location add !", Toast.LENGTH_SHORT).show();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                    Toast.makeText(AddProductActivity.this, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                    AddProductActivity.this.finish();
                               }
                           }
                );
    }

    /**
     * Only the name is checked, matching checkImportantItemNotEmpty; if the two ever disagree, a
     * failed save shows no message.
     */
    private void getCodeErrorOfEmptyField() {
        if (edt_item_name.getText().length()==0){
            showAlertDialog("Please insert name of product");
        }
    }

    private void showAlertDialog(String message){
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * The name is the only required field; every other empty field is stored as "0" by
     * addProductToDatabase.
     */
    private boolean checkImportantItemNotEmpty(){
        return edt_item_name.getText().length()>0;
    }
    /**
     * Each call builds a new dialog and adapter, so the list shown is reloaded every time the
     * dialog opens.
     */
    private void showDialogForSelectCategory() {
        dialogCategory = new Dialog(this);
        dialogCategory.setCancelable(true);

        setViewAndParamsForDialogSelectCategory(dialogCategory);

        recycler_select_category = dialogCategory.findViewById(R.id.recycler_select_category);
        recycler_select_category.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(AddProductActivity.this);
        recycler_select_category.setLayoutManager(layoutManager);
        // The adapter starts with whatever the list held from the last load and is replaced once
        // the fresh query returns.
        adapter_dialog_category = new RecyclerViewAdapterDialogCategoryAddProduct(list_dialog_category, view.getContext(), this);
        recycler_select_category.setAdapter(adapter_dialog_category);

        // Loading starts before show(), but its result arrives later on the main thread.
        loadDataCategoryForDialog();

        dialogCategory.show();

    }

    /**
     * Inflates the category layout into the shared view field, then widens the dialog window to
     * the full screen width and centres it.
     */
    private void setViewAndParamsForDialogSelectCategory(Dialog dialogCategory) {
        view = getLayoutInflater().inflate(R.layout.dialog_select_category_add_product, null);
        dialogCategory.setContentView(view);
        // Copying the current attributes first keeps every window setting except width, height and
        // gravity as they were.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogCategory.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogCategory.getWindow().setAttributes(layoutParams);
    }


    /**
     * The subscription joins compositeDisposable, so onDestroy stops it if the screen closes
     * before the query returns.
     */
    public void loadDataCategoryForDialog() {
        compositeDisposable.add(G.categoryRepository.getAllCategory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<Category>>() {
                    @Override
                    public void accept(List<Category> lists) throws Exception {
                        onGetAllCategorySuccessForDialog(lists);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The "" prefix keeps the toast working when the throwable has no message;
                        // it then reads "null".
                        Toast.makeText(AddProductActivity.this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Runs on the main thread because of observeOn, which is needed to touch the RecyclerView.
     */
    private void onGetAllCategorySuccessForDialog(List<Category> lists) {
        // The list object is cleared and refilled in place rather than replaced, so it stays the
        // same instance across loads.
        list_dialog_category.clear();
        list_dialog_category.addAll(lists);
        adapter_dialog_category = new RecyclerViewAdapterDialogCategoryAddProduct(list_dialog_category, this, this);
        recycler_select_category.setAdapter(adapter_dialog_category);

    }

    /**
     * Same steps as the category dialog, built on the location layout and adapter; a pick returns
     * through onItemClickLocation.
     */
    private void showDialogForSelectLocation() {
        dialogLocation = new Dialog(this);
        dialogLocation.setCancelable(true);

        setViewAndParamsForDialogSelectLocation(dialogLocation);

        recycler_select_location = dialogLocation.findViewById(R.id.recycler_select_location);
        recycler_select_location.setHasFixedSize(true);
        layoutManagerLocation = new LinearLayoutManager(AddProductActivity.this);
        recycler_select_location.setLayoutManager(layoutManagerLocation);
        adapter_dialog_location = new RecyclerViewAdapterDialogLocationAddProduct(list_dialog_location, this, this);
        recycler_select_location.setAdapter(adapter_dialog_location);

        loadDataLocationForDialog();

        dialogLocation.show();

    }

    /**
     * Inflates the location layout and gives the window full width, wrapped height and centred
     * gravity.
     */
    private void setViewAndParamsForDialogSelectLocation(Dialog dialogLocation) {
        view = getLayoutInflater().inflate(R.layout.dialog_select_location_add_product, null);
        dialogLocation.setContentView(view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogLocation.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogLocation.getWindow().setAttributes(layoutParams);
    }


    /**
     * Same pattern as loadDataCategoryForDialog, for locations; the subscription is disposed in
     * onDestroy.
     */
    public void loadDataLocationForDialog() {
        compositeDisposable.add(G.locationRepository.getAllLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<Location>>() {
                    @Override
                    public void accept(List<Location> lists) throws Exception {
                        onGetAllLocationSuccessForDialog(lists);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(AddProductActivity.this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Refills the location list in place and attaches a new adapter built from it.
     */
    private void onGetAllLocationSuccessForDialog(List<Location> lists) {
        list_dialog_location.clear();
        list_dialog_location.addAll(lists);
        adapter_dialog_location = new RecyclerViewAdapterDialogLocationAddProduct(list_dialog_location, this, this);
        recycler_select_location.setAdapter(adapter_dialog_location);
    }


    /**
     * Unlike category and location, tag picks do not close this dialog; a button inside the dialog
     * closes it and updates the label.
     */
    private void showDialogForSelectTag() {
        dialogTag = new Dialog(this);
        dialogTag.setCancelable(true);

        setViewAndParamsForDialogSelectTag(dialogTag);

        recycler_select_tag = dialogTag.findViewById(R.id.recycler_select_tag);

        TextView txt_add_tag_dialog = dialogTag.findViewById(R.id.txt_add_tag_dialog);

        txt_add_tag_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label shows how many tags G.tagListInAddProduct holds when the button is
                // pressed, for example "2 Tags" with two tags selected.
                txt_add_tag.setText(String.valueOf(G.tagListInAddProduct.size())+" Tags");
                dialogTag.dismiss();
            }
        });
        recycler_select_tag.setHasFixedSize(true);
        layoutManagerTag = new LinearLayoutManager(AddProductActivity.this);
        recycler_select_tag.setLayoutManager(layoutManagerTag);
        // The tag adapter is given only the list and a context, with no listener from this
        // activity.
        adapter_dialog_tag = new RecyclerViewAdapterDialogTagAddProduct(list_dialog_tag, this);
        recycler_select_tag.setAdapter(adapter_dialog_tag);

        loadDataTagForDialog();

        dialogTag.show();

    }

    /**
     * Inflates the tag layout and applies the same full-width, centred window attributes.
     */
    private void setViewAndParamsForDialogSelectTag(Dialog dialogTag) {
        view = getLayoutInflater().inflate(R.layout.dialog_select_tag_add_product, null);
        dialogTag.setContentView(view);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogTag.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogTag.getWindow().setAttributes(layoutParams);
    }


    /**
     * Same pattern as the other loaders, for tags, disposed in onDestroy.
     */
    public void loadDataTagForDialog() {
        compositeDisposable.add(G.tagRepository.getAllTag()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<Tag>>() {
                    @Override
                    public void accept(List<Tag> lists) throws Exception {
                        onGetAllTagSuccessForDialog(lists);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(AddProductActivity.this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Refills the tag list in place and attaches a new adapter built from it.
     */
    private void onGetAllTagSuccessForDialog(List<Tag> lists) {
        list_dialog_tag.clear();
        list_dialog_tag.addAll(lists);
        adapter_dialog_tag = new RecyclerViewAdapterDialogTagAddProduct(list_dialog_tag, this);
        recycler_select_tag.setAdapter(adapter_dialog_tag);

    }

    /**
     * The chooser's two options use this activity as their click listener, so their ids are
     * handled in onClick, which dismisses this dialog.
     */
    private void showDialogForChoosePicture() {
        dialog = new Dialog(this);
        dialog.setCancelable(true);
        setViewAndParamsForDialogChoosePicture(dialog);
        lyt_take_photo_from_gallery = dialog.findViewById(R.id.lyt_take_photo_from_gallery);
        lyt_take_photo_from_camera = dialog.findViewById(R.id.lyt_take_photo_from_camera);

        lyt_take_photo_from_camera.setOnClickListener(this);
        lyt_take_photo_from_gallery.setOnClickListener(this);
        dialog.show();
    }

    /**
     * Inflates the chooser layout and applies the same full-width, centred window attributes.
     */
    private void setViewAndParamsForDialogChoosePicture(Dialog dialog) {
        view = getLayoutInflater().inflate(R.layout.dialog_select_action_for_choose_photo, null);
        dialog.setContentView(view);
         WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * The dialogs' queries stop once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        // Once a CompositeDisposable is disposed, anything added to it later is disposed at once,
        // so this activity instance cannot load dialog lists after this point.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onDateSet(com.oginotihiro.datepicker.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The tag is the one passed to show() in onClick ("expire" or "buy"). Both pickers call
        // back here, so the strings must match those in onClick. monthOfYear counts from 0, so
        // the month is shown counted from 1.
        if (view.getTag().equals("expire")) {
            txt_expire_date.setText("Expire Date:" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            isCheckExpireDateSelected = true;
        }

        if (view.getTag().equals("buy")) {
            txt_buy_date.setText("Buy Date:" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            isCheckBuyDateSelected = true;
        }
    }

    @Override
    public void onItemClick(String item) {
        // Closes the category dialog and shows the picked name in the label; the Product's
        // category id is not taken from this text.
        dialogCategory.dismiss();
        txt_choose_category.setText(item);
        isCheckChooseCategorySelected = true;
    }

    @Override
    public void onItemClickLocation(String location) {
        // Closes the location dialog and shows the picked name; the id saved with the product
        // comes from G.locationSelectAddProduct instead.
        dialogLocation.dismiss();
        txt_choose_location.setText(location);
        isCheckChooseLocationSelected = true;
    }

}
