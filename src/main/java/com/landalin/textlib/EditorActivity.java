/*
 * Hosts the editing screen: onCreate binds an EditorView, a set of horizontal category toolbars,
 * vertical selectors and slider panels, and gives each an adapter, with only mainToolbar visible
 * at start. Taps on the editor or the object button go through switchToolbars, which shows the
 * toolbar for whatever category editorView reports as selected and collapses everything else. Save
 * and share both render the editor's drawing cache to an image file between editorView.save(true)
 * and save(false). Images arrive through onActivityResult. Purchases and rewarded video ads end in
 * rewardUser, which unlocks by SKU using the shared fields REWARDED_SKU, unlockedItemPosition and
 * internalSelect. Those fields must be set before the purchase or ad callback fires.
 */
package com.landalin.textlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Duration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mikepenz.iconics.typeface.FontAwesome;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Badgeable;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.landalin.adapters.BackToolsAdapter;
import com.landalin.adapters.ColorsAdapter;
import com.landalin.adapters.FontsAdapter;
import com.landalin.adapters.FrameAdapter;
import com.landalin.adapters.FrameToolsAdapter;
import com.landalin.adapters.GradientAdapter;
import com.landalin.adapters.GradientToolsAdapter;
import com.landalin.adapters.ImageSourceToolsAdapter;
import com.landalin.adapters.ImageToolsAdapter;
import com.landalin.adapters.InternalAdapter;
import com.landalin.adapters.MainToolsAdapter;
import com.landalin.adapters.ObjectAdapter;
import com.landalin.adapters.ShapeToolsAdapter;
import com.landalin.adapters.ShapesAdapter;
import com.landalin.adapters.StickerAdapter;
import com.landalin.adapters.StickerToolsAdapter;
import com.landalin.adapters.TextToolsAdapter;
import com.landalin.adapters.TexturesAdapter;
import com.landalin.animation.Animations;
import com.landalin.animation.Flip3d;
import com.landalin.helper.OnStartDragListener;
import com.landalin.helper.SimpleItemTouchHelperCallback;
import com.landalin.objects.DynamicObject;
import com.landalin.shapes.Shape;
import com.landalin.tools.BorderPanel;
import com.landalin.tools.FillPanel;
import com.landalin.tools.OpacityPanel;
import com.landalin.tools.RaysPanel;
import com.landalin.tools.RoundPanel;
import com.landalin.tools.ShadowPanel;
import com.landalin.tools.SizePanel;
import com.landalin.tools.SizeRotatePanel;
import com.landalin.tools.ToolBar;
import com.landalin.tools.WidthPanel;
import com.landalin.ui.AnimatedButton;
import com.landalin.ui.Dialogs;
import com.landalin.util.BaseBillActivity;
import com.landalin.utils.Constants;
import com.landalin.utils.Graphics;
import com.landalin.utils.IO;
import com.landalin.utils.MPermission;
import com.landalin.utils.SysUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dragging in the object list comes from the ItemTouchHelper attached in objButtonClickListner,
 * not from onStartDrag.
 */
public class EditorActivity extends BaseBillActivity implements OnStartDragListener {


    /**
     * Drawer item identifiers, dispatched in doDrawerItem.
     */
    private final int    MY_ARWORKS     = 1001,
                         SHARE_APP      = 1002,
                         RATE_APP       = 1003,
                         PANSOFDT_PAGE  = 1004,
                         CONTACT        = 1005,
                         POLICY         = 1006,
                         EXIT           = 1007;

    int backSource;
    /**
     * Display width in pixels, filled in onCreate by whichever API the device level allows.
     */
    int screenWidth;

    int rvHeight, rvWidth;

    ViewGroup bannerContainer;

    /**
     * Both watermark views share waterMarkClickListner, and Flip3d alternates between them while
     * the watermark is active.
     */
    public ImageView removeWaterMark;
    public ImageView waterMark;

    /**
     * Holds the "rated" flag, which suppresses the rate dialog after saving.
     */
    private SharedPreferences prefs;

    /**
     * Category toolbars. switchToolbars keeps at most one of main, text, image, sticker and shape
     * visible.
     */
    public ToolBar mainToolbar;
    public ToolBar textToolbar;
    public ToolBar imageToolbar;
    public ToolBar stickerToolbar;
    public ToolBar backToolbar;
    public ToolBar gradientToolbar;
    public ToolBar shapeToolbar;
    /**
     * Looked up only when the object button is pressed while objects exist, so it stays null until
     * then; every use checks for null.
     */
    public ToolBar objectSelector;
    /**
     * Its label is the object count plus one, set in updateObjButton.
     */
    public AnimatedButton objButton;

    public ToolBar frameToolbar;
    public ToolBar imageSourceToolbar;

    private MainToolsAdapter mainToolsAdapter;
    private TextToolsAdapter textToolsAdapter;

    private ImageToolsAdapter imageToolsAdapter;
    private StickerToolsAdapter stickerToolsAdapter;
    private ImageSourceToolsAdapter imageSourceToolsAdapter;

    private BackToolsAdapter backToolsAdapter;

    private FrameToolsAdapter frameToolsAdapter;
    private GradientToolsAdapter gradientToolsAdapter;

    /**
     * Its icons and labels are swapped per shape type by setShapeToolbar.
     */
    protected ShapeToolsAdapter shapeToolsAdapter;
    public ColorsAdapter colorsAdapter;
    public TexturesAdapter texturesAdapter;
    public InternalAdapter internalAdapter;
    public StickerAdapter stickerAdapter;
    public ShapesAdapter shapesAdapter;
    public FrameAdapter frameAdapter;
    public GradientAdapter gradientAdapter;
    public ObjectAdapter objectAdapter;
    /**
     * Kept between openings so the helper from the previous opening can be detached before a new
     * one is attached.
     */
    ItemTouchHelper itemTouchHelper;

    public FontsAdapter fontsAdapter;

    public EditorView editorView;

    public ToolBar colorSelector;
    public ToolBar textureSelector;
    public ToolBar internalSelector;
    public ToolBar stickerSelector;
    public ToolBar shapeSelector;
    public ToolBar frameSelector;
    public ToolBar gradientSelector;
    public ToolBar fontSelector;

    /**
     * Slider panels that act on editorView directly; switchToolbars and onBackPressed slide them
     * away together.
     */
    public OpacityPanel opacityPanel;
    public RoundPanel roundPanel;
    public BorderPanel borderPanel;
    public ShadowPanel shadowPanel;
    public SizeRotatePanel sizeRotatePanel;
    public WidthPanel widthPanel;
    public FillPanel fillPanel;
    public SizePanel sizePanel;
    public RaysPanel raysPanel;


    private AdView mAdView;

    private Drawer.Result drawerResult = null;

    public boolean action;

    /**
     * Fixed name used by shareWork, unlike the timestamped names made by saveWork and
     * savePhotoText.
     */
    final String imgName = "shared_img.jpg";

    /**
     * Created in onResume only while isWatermark is true, and stopped in onPause and when the
     * watermark is removed.
     */
    Flip3d flip3d;

    /**
     * Set by showVideoAds before an ad is shown, and read by UnityAdsListener when the ad finishes
     * to decide what to unlock.
     */
    public String REWARDED_SKU;
    public String currentEditText;

    /**
     * The same listener instance is passed to both UnityAds.initialize calls, so ad callbacks
     * always reach this activity's rewardUser.
     */
    UnityAdsListener unityAdsListener = new UnityAdsListener();

    /**
     * Starts true, but onCreate clears it before the first onResume, so the flip animation and
     * watermark overlay apply only if something sets it true again.
     */
    public boolean isWatermark = true;

    int toolsCount = 0;
    /**
     * Index into the Constants array that belongs to the SKU being unlocked. The watermark dialog
     * passes -1, which works because the watermark branch of rewardUser never indexes.
     */
    public int unlockedItemPosition = -1;
    /**
     * Chooses the target of an internal-image unlock in rewardUser: 0 makes it the background, 1
     * adds or updates an image object, and any other value does nothing.
     */
    public int internalSelect = 0;

    @Override
    public void onGot(String productId) {}

    /**
     * A pro purchase is turned into a reward for currentRewardedItem, the item that prompted it,
     * because the pro branch of rewardUser does nothing. Any other product id is rewarded as
     * itself.
     */
    @Override
    public void onPurchased(String productId) {
        if (productId.equals("com.landalin.textlab.pro.unlock")) rewardUser(currentRewardedItem, unlockedItemPosition);
        else rewardUser(productId, unlockedItemPosition);
    }

    @Override
    protected void onResume(){
        // A new Flip3d is built on each resume because onPause stops the previous one.
        if (isWatermark) {
            Log.e("isWatermark= ", Boolean.toString(isWatermark));
            flip3d = new Flip3d(waterMark, removeWaterMark, 10);
            flip3d.run();
        }
        super.onResume(); // always call super class!!!
    }

    @Override
    protected void onPause() {
        if (flip3d != null) flip3d.stop();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView inflate any views, or
        // they will not pick it up.
        setTheme(R.style.EditorActivityTheme);

        super.onCreate(savedInstanceState);

        // Display.getSize exists only from API 13, so older devices fall back to the deprecated
        // getWidth.
        if (Build.VERSION.SDK_INT >= 13) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;

        } else {
            Display display = getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        // This one typeface is used both for the initial text object and as the editor's current
        // font.
        Typeface arianaTypeface = Typeface.createFromAsset(getAssets(), Constants.fonts[3]);

        currentEditText = "";
        // The clipboard is read only when the package in quotesPackage has a launch intent, which
        // means it is installed. If it is missing, or the clipboard text is empty, the
        // default_text string is used.
        String quotesPackage = "landalin.com.quotes";
        PackageManager manager = getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(quotesPackage);
        if (i != null)
            currentEditText = SysUtils.readFromClipboard(EditorActivity.this);

        if (currentEditText.isEmpty())
            currentEditText = getResources().getString(R.string.default_text);

        Log.e("currentEditText= ", currentEditText);

        setContentView(R.layout.editor_layout);

        // Asks for storage access at startup. Save and share check again each time, because the
        // user may deny or revoke it.
        MPermission mPermission = new MPermission(this);

        if (!mPermission.checkPermissionForExternalStorage()) {
            Toast.makeText(this, "We need this permission for save a picture", Toast.LENGTH_LONG).show();
            mPermission.requestPermissionForExternalStorage();
        }

        UnityAds.initialize(this, getResources().getString(R.string.unity_ads_id), unityAdsListener);
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        mAdView = findViewById(R.id.ad_view);

        // The emulator and the two listed devices get test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("E1E551609DA9ACBD8B69DD238C395D73")
                .addTestDevice("D0AFAE14D757A959255F5245BC11BABC")
                .build();

        mAdView.loadAd(adRequest);

        Toolbar mToolbar = findViewById(R.id.toolbar);

        mToolbar.setTitle(getResources().getString(R.string.app_name));

        // The toolbar must be installed as the action bar before getSupportActionBar is called, or
        // that call returns null. initDrawer also needs the same toolbar to wire its toggle.
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initDrawer(mToolbar);

        editorView = findViewById(R.id.backView);

        editorView.setBackgroundResource(R.drawable.back003);

        prefs = getSharedPreferences("com.landalin.artpost", Context.MODE_PRIVATE);

        // getDimensionPixelSize returns whole pixels, which are widened to float for initText.
        float textSize = getResources().getDimensionPixelSize(R.dimen.text_def_size);
        editorView.initText(currentEditText, arianaTypeface, textSize, Color.BLACK);
        editorView.setFont(arianaTypeface);
        editorView.setClickable(true);
        editorView.setEnabled(true);
        editorView.setFocusable(true);
        editorView.setFocusableInTouchMode(true);
        editorView.setSoundEffectsEnabled(false);
        editorView.setOnClickListener(evOnClickListner);

        // Each toolbar gets an adapter of icon ids with a parallel label array, an orientation and
        // a starting visibility. Only mainToolbar starts VISIBLE; every other toolbar and selector
        // starts INVISIBLE until switchToolbars or an adapter shows it.
        mainToolsAdapter = new MainToolsAdapter(this, Constants.main_tools_icons_id, getResources().getStringArray(R.array.main_tools_labels));
        mainToolbar = findViewById(R.id.main_toolbar);
        mainToolbar.init(mainToolsAdapter, ToolBar.HORIZONTAL, View.VISIBLE);

        textToolsAdapter = new TextToolsAdapter(this, Constants.text_tools_icons_id, getResources().getStringArray(R.array.text_tools_labels));
        textToolbar = findViewById(R.id.text_toolbar);
        textToolbar.init(textToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);

        imageToolsAdapter = new ImageToolsAdapter(this, Constants.image_tools_icons_id, getResources().getStringArray(R.array.image_tools_labels));
        imageToolbar = findViewById(R.id.image_toolbar);
        imageToolbar.init(imageToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);

        stickerToolsAdapter = new StickerToolsAdapter(this, Constants.sticker_tools_icons_id, getResources().getStringArray(R.array.sticker_tools_labels));
        stickerToolbar = findViewById(R.id.sticker_toolbar);
        stickerToolbar.init(stickerToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);

        // The back, image-source, gradient and frame adapters also receive colorPrimary, resolved
        // once here.
        backToolsAdapter = new BackToolsAdapter(this, Constants.back_source_icons_id, ContextCompat.getColor(getBaseContext(), R.color.colorPrimary), getResources().getStringArray(R.array.back_source_labeles));
        backToolbar = findViewById(R.id.back_toolbar);
        backToolbar.init(backToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);

        imageSourceToolsAdapter = new ImageSourceToolsAdapter(this, Constants.image_source_icons_id, ContextCompat.getColor(getBaseContext(), R.color.colorPrimary), getResources().getStringArray(R.array.image_source_labeles));
        imageSourceToolbar = findViewById(R.id.image_source_toolbar);
        imageSourceToolbar.init(imageSourceToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);

        gradientToolsAdapter = new GradientToolsAdapter(this, Constants.gradient_tools_icons_id, ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
        gradientToolbar = findViewById(R.id.gradient_toolbar);
        gradientToolbar.init(gradientToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);

        shapeToolsAdapter = new ShapeToolsAdapter(this, Constants.shape_tool_icons_id, getResources().getStringArray(R.array.shape_tools_labeles));
        shapeToolbar = findViewById(R.id.shape_toolbar);
        shapeToolbar.init(shapeToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);

        frameToolsAdapter = new FrameToolsAdapter(this, Constants.frame_tool_icons_id, ContextCompat.getColor(getBaseContext(), R.color.colorPrimary), getResources().getStringArray(R.array.frame_tools_labeles));
        frameToolbar = findViewById(R.id.frame_toolbar);
        frameToolbar.init(frameToolsAdapter, ToolBar.HORIZONTAL, View.INVISIBLE);

        backSource = 0;

        // The colour adapter is bound to editorView rather than to the activity, so picks apply
        // straight to the editor.
        colorsAdapter = new ColorsAdapter(editorView, Constants.material_colors);
        colorSelector = findViewById(R.id.color_selector);
        colorSelector.init(colorsAdapter, ToolBar.VERTICAL, View.INVISIBLE);

        texturesAdapter = new TexturesAdapter(this, Constants.all_tex);
        textureSelector = findViewById(R.id.texture_selector);
        textureSelector.init(texturesAdapter, ToolBar.VERTICAL, View.INVISIBLE);

        internalAdapter = new InternalAdapter(this, Constants.internal_imgs);
        internalSelector = findViewById(R.id.internal_selector);
        internalSelector.init(internalAdapter, ToolBar.VERTICAL, View.INVISIBLE);

        stickerAdapter = new StickerAdapter(this, Constants.stickers);
        stickerSelector = findViewById(R.id.sticker_selector);
        stickerSelector.init(stickerAdapter, ToolBar.VERTICAL, View.INVISIBLE);

        shapesAdapter = new ShapesAdapter(this, Constants.shapes);
        shapeSelector = findViewById(R.id.shape_selector);
        shapeSelector.init(shapesAdapter, ToolBar.VERTICAL, View.INVISIBLE);

        frameAdapter = new FrameAdapter(this, Constants.frames);
        frameSelector = findViewById(R.id.frame_selector);
        frameSelector.init(frameAdapter, ToolBar.VERTICAL, View.INVISIBLE);

        gradientAdapter = new GradientAdapter(this);
        gradientSelector = findViewById(R.id.gradient_selector);
        gradientSelector.init(gradientAdapter, ToolBar.VERTICAL, View.INVISIBLE);

        fontsAdapter = new FontsAdapter(this, editorView, Constants.fonts);
        fontSelector = findViewById(R.id.font_selector);
        fontSelector.init(fontsAdapter, ToolBar.VERTICAL, View.INVISIBLE);

        // Each panel is bound to editorView, so slider changes go straight to the selected object.
        opacityPanel = findViewById(R.id.opacityPanel);
        opacityPanel.init(editorView, View.INVISIBLE);

        roundPanel = findViewById(R.id.roundPanel);
        roundPanel.init(editorView, View.INVISIBLE);

        borderPanel = findViewById(R.id.borderPanel);
        borderPanel.init(editorView, View.INVISIBLE);

        shadowPanel = findViewById(R.id.shadowPanel);
        shadowPanel.init(editorView, View.INVISIBLE);

        sizeRotatePanel = findViewById(R.id.sizeRotatePanel);
        sizeRotatePanel.init(editorView, View.INVISIBLE);

        widthPanel = findViewById(R.id.widthPanel);
        widthPanel.init(editorView, View.INVISIBLE);


        fillPanel = findViewById(R.id.fillPanel);
        fillPanel.init(editorView, View.INVISIBLE);

        sizePanel = findViewById(R.id.sizePanel);
        sizePanel.init(editorView, View.INVISIBLE);

        raysPanel = findViewById(R.id.raysPanel);
        raysPanel.init(editorView, View.INVISIBLE);

        // Pressing this opens the object list; see objButtonClickListner.
        objButton = findViewById(R.id.objButton);
        objButton.setClickable(true);
        objButton.setOnClickListener(objButtonClickListner);

        // Both watermark views open the same purchase dialog but are hidden at once. They stay
        // hidden unless a later resume runs Flip3d.
        waterMark = findViewById(R.id.waterMark);
        waterMark.setClickable(true);
        waterMark.setOnClickListener(waterMarkClickListner);

        removeWaterMark = findViewById(R.id.removeWaterMark);
        removeWaterMark.setClickable(true);
        removeWaterMark.setOnClickListener(waterMarkClickListner);
        removeWaterMark.setVisibility(View.GONE);

        waterMark.setVisibility(View.GONE);
        removeWaterMark.setVisibility(View.GONE);

        // With this false, the Save menu calls saveWork(false) and shareWork skips the watermark
        // overlay.
        isWatermark = false;

        Log.e("SKU_PRO_UNLOCK= ", Boolean.toString(hasProduct("com.landalin.textlab.pro.unlock")));
    }

    /**
     * Runs the action for a drawer identifier; any value that is not one of the seven constants
     * does nothing.
     */
    private void doDrawerItem(int drawerResult){

        Log.d("drawerResult= ", Integer.toString(drawerResult));

        switch (drawerResult) {

            case MY_ARWORKS:
                startActivity(new Intent(EditorActivity.this, MyProjectsActivity.class));
                break;
            case SHARE_APP:

                Intent sharing = new Intent(android.content.Intent.ACTION_SEND);
                sharing.setType("text/plain");

                // Shares plain text with the store link built from Constants.APP_PACKAGE.
                String shareBody = getResources().getString(R.string.share_message) + "\nhttps://play.google.com/store/apps/details?id=" + Constants.APP_PACKAGE;

                sharing.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sharing.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharing, "Share via"));

                break;

            case RATE_APP:
                // commit writes the flag synchronously before the store opens. It is set on tap,
                // whether or not the user actually rates, and from then on the rate dialog after
                // saving is skipped.
                prefs.edit().putBoolean("rated", true).commit();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=" + Constants.APP_PACKAGE));
                startActivity(i);

                break;

            case PANSOFDT_PAGE:
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                // Opens a store search for the publisher's other apps.
                i1.setData(Uri.parse("market://search?q=pub:LandaLin"));
                startActivity(i1);

                break;

            case CONTACT:

                Intent contactIntent = new Intent(android.content.Intent.ACTION_SEND);
                contactIntent.setType("text/plain");

                String contactMessage = getResources().getString(R.string.contact_message) ;

                contactIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                contactIntent.putExtra(android.content.Intent.EXTRA_TEXT, contactMessage);
                // EXTRA_EMAIL must be a String array, even for a single recipient.
                contactIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});

                startActivity(Intent.createChooser(contactIntent, "Share via"));

                break;
            case POLICY:
                Intent intent = new Intent(EditorActivity.this, PolicyActivity.class);
                startActivity(intent);

                break;
            case EXIT:
                finish();
                break;
        }
    }

    /**
     * Builds the navigation drawer with a header, seven actionable items and two dividers. Clicks
     * route through doDrawerItem using the identifiers set here.
     */
    private void initDrawer(Toolbar bar) {



        drawerResult = new Drawer()
                .withActivity(this)
                .withToolbar(bar)
                .withActionBarDrawerToggle(true)
                .withHeader(R.layout.drawer_header)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.my_artwork).withIcon(getResources().getDrawable(R.drawable.my_artworks_icon)).withIdentifier(MY_ARWORKS),

                        new DividerDrawerItem(),

                        new SecondaryDrawerItem().withName(R.string.share_app).withIcon(FontAwesome.Icon.faw_share).withIdentifier(SHARE_APP),

                        new SecondaryDrawerItem().withName(R.string.rate_app).withIcon(FontAwesome.Icon.faw_star).withIdentifier(RATE_APP),

                        new SecondaryDrawerItem().withName(R.string.more_from_landalin).withIcon(getResources().getDrawable(R.drawable.ic_attach_file_black_24dp)).withIdentifier(PANSOFDT_PAGE),

                        new SecondaryDrawerItem().withName(R.string.feedback).withIcon(FontAwesome.Icon.faw_envelope).withIdentifier(CONTACT),

                        new SecondaryDrawerItem().withName(R.string.policy).withIcon(FontAwesome.Icon.faw_info_circle).withIdentifier(POLICY),

                        new DividerDrawerItem(),

                        new SecondaryDrawerItem().withName(R.string.exit).withIcon(FontAwesome.Icon.faw_android).withIdentifier(EXIT))
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {

                        // Hides the soft keyboard when the drawer opens. If there is no input
                        // service, no focused view or no window token, there is nothing to hide,
                        // so it returns early.
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) getSystemService(
                                        Activity.INPUT_METHOD_SERVICE);
                        if (inputMethodManager == null
                                || getCurrentFocus() == null
                                || getCurrentFocus().getWindowToken() == null) {
                            return;
                        }
                        inputMethodManager.hideSoftInputFromWindow(
                                EditorActivity.this.getCurrentFocus().getWindowToken(), 0);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }
                })
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, IDrawerItem drawerItem) {
                        // Only Nameable items are toasted and dispatched. The toast shows the
                        // item's own name resource before the action runs.
                        if (drawerItem instanceof Nameable) {
                            Toast.makeText(EditorActivity.this, getString(((Nameable) drawerItem).getNameRes()), Toast.LENGTH_SHORT).show();

                            doDrawerItem(drawerItem.getIdentifier());
                        }

                        // A numeric badge is decremented on each click, so "3" becomes "2", and it
                        // stops at 0. Non-numeric text such as "5+" makes Integer.valueOf throw,
                        // which is caught and logged. No item built here sets a badge.
                        if (drawerItem instanceof Badgeable) {
                            Badgeable badgeable = (Badgeable) drawerItem;
                            if (badgeable.getBadge() != null) {
                                try {
                                    int badge = Integer.valueOf(badgeable.getBadge());
                                    if (badge > 0) {

                                        drawerResult.updateBadge(String.valueOf(--badge), position);
                                    }
                                } catch (Exception e) {
                                    Log.d("test", "Не нажимайте на бейдж, содержащий плюс! :)");
                                }
                            }
                        }
                    }
                }).build();
    }

    /**
     * Shows the premium prompt. OK runs an empty callback, while Cancel dismisses and finishes the
     * passed activity, which need not be this one.
     */
    public void showDeleteDialog(final Activity activity, final int code) {
        new MaterialStyledDialog.Builder(activity)
                .setTitle(activity.getString(R.string.buy_premium_title))
                .setDescription(activity.getString(R.string.buy_premium_text))
                .setIcon(R.drawable.ic_notification)
                .withIconAnimation(true)
                .withDialogAnimation(true, Duration.FAST)
                .setHeaderDrawable(R.drawable.nav_header)
                .setPositiveText(activity.getString(R.string.ok))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    }
                })
                .setNegativeText(activity.getString(R.string.cancel))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }).show();
    }

    /**
     * Returns true as soon as a second shown view is found, without scanning the rest; nulls are
     * skipped. For example, mainToolbar plus colorSelector shown gives true, and mainToolbar alone
     * gives false.
     */
    private boolean notAlone(View... views) {
        int shownCount = 0;

        for (int i=0; i < views.length; i++) {
            if (views[i] != null && views[i].isShown()) shownCount++;
            if (shownCount > 1) {
                Log.e("class= ", views.getClass().toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Counts every shown, non-null view with no early exit, unlike notAlone.
     */
    private int getToolsShowCount(View... views) {
        int count = 0;
        for (int i=0; i < views.length; i++) {
            if (views[i] != null && views[i].isShown()) count++;
        }
        return count;
    }

    /**
     * Back never calls super, so it does not close the activity by itself. If at most one listed
     * view is shown, the exit dialog decides. Either way, the panels, selectors, object list and
     * secondary toolbars are then collapsed, while the main and category toolbars stay.
     */
    @Override
    public void onBackPressed() {

        boolean  notAlone = notAlone( raysPanel, fillPanel, widthPanel, sizePanel, shadowPanel, sizeRotatePanel, borderPanel, roundPanel, opacityPanel,
                                      gradientSelector, fontSelector, stickerSelector, internalSelector, textureSelector, colorSelector, objectSelector, shapeSelector, frameToolbar, shapeToolbar, gradientToolbar, imageSourceToolbar, backToolbar, stickerToolbar, imageToolbar, textToolbar, mainToolbar);

        Log.e("notAlone= ", Boolean.toString(notAlone));

        if (!notAlone)
            Dialogs.showExitDialog(EditorActivity.this, getResources().getString(R.string.exit_dialog_title), getResources().getString(R.string.exit_dialog_message));

        // Panels are not all ToolBars, so this binds to hide(View...) and slides them out. The
        // next line is all ToolBars and binds to hide(ToolBar...).
        hide(  raysPanel, fillPanel, widthPanel, sizePanel, shadowPanel, sizeRotatePanel, borderPanel, roundPanel, opacityPanel);
        hide( fontSelector, stickerSelector, internalSelector, textureSelector, colorSelector, frameSelector, shapeSelector, gradientSelector);

        if (objectSelector != null) objectSelector.hide();

        hide(imageSourceToolbar, frameToolbar, gradientToolbar, backToolbar);
    }

    /**
     * ToolBar is a RecyclerView (objectSelector is attached as one below), so calls whose
     * arguments are all ToolBars bind to this more specific overload. There is no null check, so
     * every argument must be non-null, which is why objectSelector is always hidden separately.
     */
    public void hide(ToolBar... tools) {
        for (ToolBar tool : tools) {
            tool.hide();
        }
    }

    public void show(ToolBar... tools) {
        for (ToolBar tool : tools) {
            tool.show();
        }
    }

    /**
     * Only views currently shown are animated, so repeated hides do not replay the slide. isShown
     * is also false when a parent is hidden.
     */
    public void hide(View... views) {
        for (View view : views) {
            if (view.isShown()) Animations.slideToBottom(view);
        }
    }

    public void show(View... views) {
        for (View panel : views) {
            if (!panel.isShown()) Animations.slideFromBottom(panel);
        }
    }

    /**
     * The one-argument hide and show here take a View, so ToolBars passed in get the slide
     * animation rather than ToolBar.hide or show.
     */
    public void switchView(View... views) {
        for (View view : views) {
            if (view.isShown()) hide(view);
            else show(view);
        }
    }

    /**
     * Opens the object list. switchToolbars runs first to reset the toolbars and close any earlier
     * list, then the list is rebuilt from scratch each time, so it always matches editorView's
     * current objects.
     */
    private View.OnClickListener objButtonClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switchToolbars();

            // With no objects there is nothing to list, and objButton stays as switchToolbars left
            // it.
            if (editorView.objectCollection.size() == 0) return;

            AnimationSet set = new AnimationSet(true);

            // Each row slides in from one full width to the left, over 200 ms.
            Animation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,

                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
            );

            animation.setDuration(200);

            set.addAnimation(animation);

            // A delay of 0.5 is half the 200 ms duration, so row n starts at n × 100 ms: row 0 at
            // 0, row 2 at 200 ms.
            LayoutAnimationController controller =
                    new LayoutAnimationController(set, 0.5f);

            objectSelector = findViewById(R.id.object_selector);

            // Создаём список иконок для адаптера ObjectAdapter

            List<Bitmap> categories = new ArrayList<>();
            // The background icon takes position 0, so object k of the collection sits at adapter
            // position k + 1.
            categories.add(editorView.backIcon);

            categories.addAll(editorView.objectCollection.getIcons());

            // Создаём адаптер объектов
            objectAdapter = new ObjectAdapter(EditorActivity.this, categories);
            objectSelector.setLayoutAnimation(controller);
            // Инициализируем панель инструментов

            objectSelector.init(objectAdapter, ToolBar.VERTICAL_LEFT, View.VISIBLE);

            // A new ItemTouchHelper is attached on every open, because the adapter it wraps is
            // recreated each time; the last open's helper is detached first. This is what lets
            // objects be reordered by dragging.
            ItemTouchHelper.Callback callback =
                    new SimpleItemTouchHelperCallback(objectAdapter);
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(objectSelector);

            // The button stays hidden while the list is open; switchToolbars shows it again when
            // it closes the list.
            objButton.hide();
        }
    };

    /**
     * A tap on the editor re-picks the toolbars for whichever object category editorView now
     * reports as selected.
     */
    private View.OnClickListener evOnClickListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switchToolbars();
        }
    };

    /**
     * objButton is assigned late in onCreate, so calls that arrive before then do nothing.
     */
    public void updateObjButton() {

        if (objButton == null) return;

        // The extra one counts the background slot. For example, two objects show "3", matching
        // the list's rows.
        objButton.setText(Integer.toString(editorView.objectCollection.size() + 1));

        objButton.shake();

    }

    /**
     * Each category branch hides every other category toolbar and selector and shows its own. A
     * category outside the four restores mainToolbar. All lists contain only ToolBars, so they use
     * ToolBar.hide; objectSelector is left out because it may be null.
     */
    public void switchToolbars() {

        if (editorView.getSelectedObjectCategory() == DynamicObject.TEXT) {
            hide(mainToolbar, backToolbar, colorSelector, textureSelector, fontSelector, internalSelector, gradientSelector, stickerSelector, gradientToolbar, imageToolbar, imageSourceToolbar, shapeSelector, shapeToolbar, frameSelector, frameToolbar, stickerToolbar);
            textToolbar.show();
        } else if (editorView.getSelectedObjectCategory() == DynamicObject.IMAGE) {
            hide( mainToolbar, backToolbar, colorSelector, textureSelector, fontSelector, internalSelector, gradientSelector, stickerSelector, gradientToolbar, textToolbar, shapeSelector, shapeToolbar, stickerToolbar, frameSelector, frameToolbar);

            // imageSourceToolbar is hidden unless an image is being edited, so it stays open while
            // the user swaps that image's source.
            if (!editorView.isImageEdit) {

                editorView.isImageEdit = false;
                imageSourceToolbar.hide();
            }

            imageToolbar.show();
        } else if (editorView.getSelectedObjectCategory() == DynamicObject.STICKER) {
            hide( mainToolbar, backToolbar, colorSelector, textureSelector, internalSelector, gradientSelector, imageSourceToolbar, fontSelector, gradientToolbar, textToolbar, shapeSelector, shapeToolbar, imageToolbar, frameSelector, frameToolbar );

            // The sticker picker likewise stays open only while a sticker is being edited.
            if (!editorView.isStickerEdit) {
                editorView.isStickerEdit = false;
                stickerSelector.hide();
            }
            stickerToolbar.show();
        } else if (editorView.getSelectedObjectCategory() == DynamicObject.SHAPE) {
            hide(mainToolbar, backToolbar, colorSelector, textureSelector, internalSelector, gradientSelector, stickerSelector, gradientToolbar, textToolbar, shapeSelector, imageToolbar, stickerToolbar, imageSourceToolbar, fontSelector, frameSelector, frameToolbar);
            // The shape toolbar is shown through setShapeToolbar, so its icons match the selected
            // shape first.
            setShapeToolbar(editorView.getShape());

        } else {
            hide(textToolbar, imageToolbar, imageSourceToolbar, colorSelector, fontSelector, gradientToolbar, gradientSelector, stickerSelector, textureSelector, internalSelector, stickerSelector, frameSelector, frameToolbar, shapeSelector, shapeToolbar, backToolbar, stickerToolbar);
            mainToolbar.show();
        }

        // Every slider panel closes on each switch, whatever the category.
        hide( opacityPanel, roundPanel, borderPanel, shadowPanel, sizeRotatePanel, widthPanel, fillPanel, sizePanel, raysPanel );

        // Closing the object list also brings back objButton, which objButtonClickListner hid.
        if (objectSelector != null) {

            objectSelector.hide();
            objButton.show();
        }
    }

    /**
     * Loads the icon and label set that matches the shape type, then shows shapeToolbar in place
     * of mainToolbar and closes shapeSelector.
     */
    public void setShapeToolbar(int mode) {

        switch (mode) {

            case Shape.LINE:
                shapeToolsAdapter.setIcons(Constants.line_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.line_tools_labeles));
                break;
            case Shape.SQUARE:
                shapeToolsAdapter.setIcons(Constants.shape_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.shape_tools_labeles));
                break;
            case Shape.CIRCLE:
                shapeToolsAdapter.setIcons(Constants.circle_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.circle_tools_labeles));
                break;
            // Triangle and heart reuse the circle tool set.
            case Shape.TRIANGLE:
                shapeToolsAdapter.setIcons(Constants.circle_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.circle_tools_labeles));
                break;
            case Shape.STAR:
                shapeToolsAdapter.setIcons(Constants.star_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.star_tools_labeles));
                break;
            case Shape.HEART:
                shapeToolsAdapter.setIcons(Constants.circle_tool_icons_id);
                shapeToolsAdapter.setLabels(getResources().getStringArray(R.array.circle_tools_labeles));
                break;

            // An unknown mode keeps whatever set the adapter last had.
            default:

                break;
        }

        mainToolbar.hide();
        shapeToolbar.show();
        shapeSelector.hide();
    }

    /**
     * Renders the artwork to a file and opens the share chooser. save(true) before reading the
     * drawing cache and save(false) afterwards bracket the capture; the second call runs whether
     * or not the file was written.
     */
    public void shareWork(){

        Bitmap bitmap = null;

        // While the watermark is active, the watermark view's own drawing cache is handed to
        // editorView to be drawn into the saved image.
        if (isWatermark) {

            waterMark.setDrawingCacheEnabled(true);
            editorView.save(waterMark.getDrawingCache(), true);
        } else editorView.save(true);
        editorView.invalidate();

        // The drawing cache is read only after the save(...) and invalidate calls, so the bitmap
        // reflects that rendering.
        editorView.setDrawingCacheEnabled(true);
        bitmap = editorView.getDrawingCache();

        File imgFile = null;

        try {
            // Any exception from writing the file is only logged; imgFile stays null, which leads
            // to the "Image not saved" toast.
            imgFile = IO.saveImage(bitmap, imgName, getString(R.string.name));
        } catch (Exception e) {
            Log.e("Error--------->", e.toString());
        }

        if (imgFile != null) {
            postImageTo(EditorActivity.this, imgFile.getAbsolutePath());
        } else {
            Toast.makeText(getBaseContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        }
        editorView.save(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_share_quote, menu);
        return true;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Save and Share each recheck storage permission, because it may have been denied at startup.
     * Home finishes the activity with any shared-element transition.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        getApplication();

        int id = item.getItemId();

        if (id == R.id.action_save) {

            MPermission mPermission = new MPermission(this);

            if (mPermission.checkPermissionForExternalStorage()) {

                saveWork(isWatermark);

                // The rate dialog follows a save only until the drawer's rate item has set
                // "rated".
                if (!prefs.getBoolean("rated", false))
                    Dialogs.newRateDialog(this);

            } else {
                Toast.makeText(this, "We need this permission for save a picture", Toast.LENGTH_LONG).show();
                mPermission.requestPermissionForExternalStorage();
            }

        } else if (id == R.id.action_share) {

            MPermission mPermission = new MPermission(this);

            if (mPermission.checkPermissionForExternalStorage()) {
                shareWork();
            } else {
                Toast.makeText(this, "We need this permission for save a picture", Toast.LENGTH_LONG).show();
                mPermission.requestPermissionForExternalStorage();
            }

        } else if (id == android.R.id.home) {

            supportFinishAfterTransition();
        }

        // Returns true for every item, so unknown items are consumed as well.
        return true;
    }

    /**
     * Moves and compresses f into the work folder on external storage under a timestamped name. It
     * returns the new path, or null when IO.moveAndCompressFile fails.
     */
    public String savePhotoText(File f, int quality) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + Constants.WORK_FOLDER);

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // The pattern yyyyMMdd_HHmmss gives names of the form img_ plus 8 digits, an underscore, 6
        // digits and .jpg. Names change only once per second, so two calls in the same second aim
        // at the same file.
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imName = "img_" + timeStamp;

        File imageFile = new File(mediaStorageDir.getAbsolutePath(), imName + ".jpg");

        if (!IO.moveAndCompressFile(f, imageFile, quality)) {
            return null;
        }
        return imageFile.getAbsolutePath();
    }

    /**
     * Same render bracket as shareWork, but with the watermark decided by the caller. The result
     * is saved under a timestamped name and reported in a toast.
     */
    public void saveWork(boolean withWatermark) {

        Bitmap bitmap = null;

        if (withWatermark) {

            waterMark.setDrawingCacheEnabled(true);
            editorView.save(waterMark.getDrawingCache(), true);
        } else editorView.save(true);
        editorView.invalidate();

        editorView.setDrawingCacheEnabled(true);
        bitmap = editorView.getDrawingCache();

        // Makes sure WORK_FOLDER exists before IO.saveImage writes.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + Constants.WORK_FOLDER);

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        File imgFile = null;

        // Names change only once per second, with the pattern yyyy_MMddHHmmss after "card_".
        String imName = "card_" + new SimpleDateFormat("yyyy_MMddHHmmss").format(Calendar.getInstance().getTime()) + ".jpg";

        try {

            imgFile = IO.saveImage(bitmap, imName, getString(R.string.name));

        } catch (Exception e) {
            Log.e("Error--------->", e.toString());
        }

        if (imgFile != null)

            Toast.makeText(getBaseContext(), getResources().getString(R.string.image_saved_to) + imgFile, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(getBaseContext(), "Image not saved", Toast.LENGTH_SHORT).show();

        // Returns the editor to normal rendering after the capture, on both the success and
        // failure paths.
        editorView.save(false);
    }

    /**
     * The authority string must match a FileProvider declared for this app, and the file must lie
     * inside one of its configured paths, or getUriForFile throws.
     */
    public void postImageTo(Activity a, String imagePath) {
        // Create the new Intent using the 'Send' action.
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Set the MIME type
        intent.setType("image/*");
        // Add the URI
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(EditorActivity.this, "com.landalin.textlib.fileprovider", new File(imagePath)));
        // Show the share chooser.
        a.startActivity(Intent.createChooser(intent, "Share to"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Tag: ", "onActivityResult");

        // The RESIZE request returns a resized image path plus a "dest" extra. DEST_BACK, which is
        // also the default, makes it the background; any other value adds it as an image object
        // scaled to fit half the view.
        if(requestCode == BackToolsAdapter.RESIZE && resultCode == RESULT_OK && data !=null){
            // A missing path extra is reported to the user as a capture error.
            String thumbnail_path =data.getStringExtra("resized_img_path");
            int dest = data.getIntExtra("dest", BackToolsAdapter.DEST_BACK);
            if(thumbnail_path!=null){

                try{
                    Bitmap bmImg = BitmapFactory.decodeFile(thumbnail_path);
                    if (dest == BackToolsAdapter.DEST_BACK) editorView.setBackImg(bmImg);
                    else editorView.addImage(Graphics.getScaledBitmap(thumbnail_path, editorView.getWidth() / 2, editorView.getHeight() / 2));
                    editorView.invalidate();
                }catch(Exception e){
                    // Decoding or placement failures are only logged, and the editor is left
                    // unchanged.
                    Log.e("GREC",e.getMessage(),e);
                }
            }else{
                Toast.makeText(getBaseContext(), "Error while capturing image", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Log.i("Tag: ", "Receive the camera result");
            // The camera result is not read from data. The camera must already have written
            // new_image.jpg into the app's files directory, and a missing file is reported as an
            // error.
            File out = new File(getFilesDir(), "new_image.jpg");
            if(!out.exists()) {
                Toast.makeText(getBaseContext(),
                        "Error while capturing image", Toast.LENGTH_LONG).show();
                return;
            }
            // The picture is scaled against half the view's size, for example 540 by 800 for a
            // 1080 by 1600 view.
            editorView.addImage(Graphics.getScaledBitmap(out.getAbsolutePath(), editorView.getWidth() / 2, editorView.getHeight() / 2));
            editorView.invalidate();

        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            if (data == null) return;
            // The gallery returns a content URI, which is turned into a file path through the
            // MediaStore DATA column.
            Uri mImageCaptureUri = data.getData();
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(mImageCaptureUri, projection, null, null, null);
            String picturePath = null;
            // A provider may give no cursor, no row or no data column; that is reported like a
            // missing capture.
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                if (cursor.moveToFirst() && columnIndex != -1) picturePath = cursor.getString(columnIndex);
                cursor.close();
            }
            if (picturePath == null) {
                Toast.makeText(getBaseContext(), "Error while capturing image", Toast.LENGTH_LONG).show();
                return;
            }

            editorView.addImage(Graphics.getScaledBitmap(picturePath, editorView.getWidth() / 2, editorView.getHeight() / 2));
            editorView.invalidate();
        }
    }

    /**
     * Records which SKU the ad will unlock before showing anything.
     */
    public void showVideoAds(String sku) {

        REWARDED_SKU = sku;

        // "rewardedVideo" is the ad placement id.
        if (UnityAds.isReady()) UnityAds.show(EditorActivity.this, "rewardedVideo");
        else {
            // When no ad is ready, it only re-initializes and shows nothing, so the user has to
            // ask again. REWARDED_SKU stays set meanwhile.
            UnityAds.initialize(this, getResources().getString(R.string.unity_ads_id), unityAdsListener);
        }
    }

    /**
     * Applies the unlock for one SKU. itemPosition must be a valid index into that SKU's Constants
     * array. The font and pro branches do nothing here, and an unknown SKU changes nothing.
     */
    public void rewardUser(String sku, int itemPosition) {

        // Removing the watermark stops the flip, clears and hides both watermark views, and tells
        // editorView to stop drawing it.
        if (sku.equals("com.landalin.textlab.wm.remove")) {
                isWatermark = false;
                Log.e("reward.isWatermark= ", Boolean.toString(isWatermark));
                if (flip3d != null) flip3d.stop();
                waterMark.clearAnimation();
                waterMark.setVisibility(View.GONE);
                removeWaterMark.clearAnimation();
                removeWaterMark.setVisibility(View.GONE);
                editorView.waterMarkRemoved = true;
                editorView.invalidate();

        } else if (sku.equals("com.landalin.textlab.fonts.unlock")) {


        } else if (sku.equals("com.landalin.textlab.textures.unlock")) {

            // Textures become the background through the same setBack mode as internal images.
            editorView.setBack(3, Constants.all_tex[itemPosition]);
            editorView.invalidate();


        } else if (sku.equals("com.landalin.textlab.internal.unlock")) {


            // internalSelect, set before the unlock began, decides whether the picture becomes the
            // background or an image object.
            if (internalSelect == 0) {
                editorView.setBack(3, Constants.internal_imgs[itemPosition]);
                editorView.invalidate();
            } else if (internalSelect == 1) {

                // Image objects are scaled to half the editor width, for example 540 px for a 1080
                // px view. They replace the edited image when one is being edited.
                int bmWidth = editorView.getWidth() / 2;
                if (editorView.isImageEdit) editorView.updateImage(Graphics.getScaledBitmap(getResources(), Constants.internal_imgs[itemPosition], bmWidth, 1));
                else editorView.addImage(Graphics.getScaledBitmap(getResources(), Constants.internal_imgs[itemPosition], bmWidth, 1));
                editorView.invalidate();
            }

        } else if (sku.equals("com.landalin.textlab.stickers.unlock")) {


            // Stickers are a third of the editor width, for example 360 px for a 1080 px view, and
            // replace the edited sticker when one is being edited.
            int bmWidth = editorView.getWidth() / 3;
            if (editorView.isStickerEdit) editorView.updateSticker(Graphics.getScaledBitmap(getResources(), Constants.stickers[itemPosition], bmWidth, 1));
            else editorView.addSticker(Graphics.getScaledBitmap(getResources(), Constants.stickers[itemPosition], bmWidth, 1));
            editorView.invalidate();


        } else if (sku.equals("com.landalin.textlab.frames.unlock")) {


            // The frame is swapped while keeping the editor's current frame colour.
            editorView.setFrame(Constants.frames[itemPosition], editorView.getFrameColor());
            editorView.invalidate();


        } else if (sku.equals("com.landalin.textlab.pro.unlock")) {

        }
    }

    /**
     * Only the finish callback acts. It ties ad completion back to the SKU and position stored
     * before the ad was shown.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

            Log.e("finishState= ", UnityAds.FinishState.SKIPPED.toString());

            Log.e("AdsFinish= ", "true");

            // Both values come from fields, so they must still hold what showVideoAds and the item
            // picker set when the ad finishes.
            rewardUser(REWARDED_SKU, unlockedItemPosition);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    private View.OnClickListener waterMarkClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Offers the watermark-removal product. The position is -1 because that branch of
            // rewardUser uses no index.
            Dialogs.BuyDialog(EditorActivity.this, "com.landalin.textlab.wm.remove", -1);
        }
    };
}
