/*
 * Backs the screen where a user fills in certification data: nine fixed-position rows (nickname,
 * phone, height, weight, constellation, region, introduction, tags, signature) and a four-column
 * grid of up to eight album photo slots. Clicking a row opens an editor chosen by its position;
 * each editor writes into mList, refreshes that row and recomputes whether the submit button is
 * enabled. An empty photo slot asks for storage and camera permissions, then opens a cropping
 * picker whose result path fills that slot. Submitting sends local photos first, then the profile
 * as string fields. Subclasses supply initData and the button text.
 */
package com.zalveren.miaolive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qqtheme.framework.a.b_2;
import cn.qqtheme.framework.a.c_2;
import cn.qqtheme.framework.a.i;

import com.rxjava.rxlife.RxLife;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.FeatureTagManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.model.phone.AnchorAlbum;
import com.zalveren.miaolive.model.phone.AnchorMainInfo;
import com.zalveren.miaolive.model.phone.CertifiedData;
import com.zalveren.miaolive.third.permission.PermissionHelper;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.activity.EditCertifiedDataActivity;
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.miaolive.ui.activity.SelectTagsActivity;
import com.zalveren.miaolive.ui.activity.SubmitCertifiedDataActivity;
import com.zalveren.miaolive.ui.adapter.CertifiedAdapter;
import com.zalveren.miaolive.ui.adapter.PhotoAdapter;
import com.zalveren.miaolive.ui.fragment.InputDF;
import com.zalveren.miaolive.ui.fragment.WaitDialog;
import com.zalveren.miaolive.ui.view.DividerItemDecoration;
import com.zalveren.miaolive.ui.view.PickView;
import com.zalveren.miaolive.util.AppVariantUtil;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UrlUtil;

import httpsender.wrapper.d.r;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCertifiedActivity extends BaseActivity implements PermissionHelper.PermissionCallbacks {


    //封面图片的数量
    public static int COVER_SIZE = 1;

    /**
     * Cap on photo slots; photoReFresh adds an empty placeholder slot only while the list is below
     * this size.
     */
    public static final int MAX_PHOTO = 8;

    /**
     * Request code for the tag screen; the photo picker uses 274 and onActivityResult also handles
     * 16061.
     */
    public static final int REQUEST_EDIT = 0x0001;

    /**
     * The four views are assigned by BaseCertifiedActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate.
     */
    RecyclerView mRvData;
    RecyclerView mRvPhoto;
    Button mBtnSubmit;
    TextView mTvPhotoTip;

    /**
     * Row indexes carry fixed meaning throughout: uploadInfo reads 0, 2, 3, 4, 6, 7 and 8,
     * bindPhoneSuccess writes 1, and the tag result writes 7.
     */
    protected List<CertifiedData> mList = new ArrayList<>(9);
    /**
     * Shared with photoAdapter, so edits here show after photoReFresh; the last entry may be an
     * empty AnchorAlbum acting as the add-photo slot.
     */
    protected List<AnchorAlbum> imgUriList = new ArrayList<>(MAX_PHOTO);
    /**
     * Region fields are set directly by setRegionContent; the other fields are copied from mList
     * only in uploadInfo.
     */
    protected AnchorMainInfo mAnchorReviewParam;
    protected CertifiedAdapter mCertifiedAdapter;
    private WaitDialog waitDialog;

    private PickView pickView;
    /**
     * Set when an empty slot is tapped and read when the picker returns, so it must survive the
     * permission and picker round trips.
     */
    private int selectedPhotoPos;
    protected AlertDialog backTip;
    private PhotoAdapter photoAdapter;

    /**
     * true opens SubmitCertifiedDataActivity and false opens EditCertifiedDataActivity; the
     * context is only used to build the intent.
     */
    public static Intent getCertifiedIntent(Context context, boolean submit) {
        Intent intent;
        if (submit) {
            intent = new Intent(context, SubmitCertifiedDataActivity.class);
        } else {
            intent = new Intent(context, EditCertifiedDataActivity.class);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_certified_data);
        ButterKnife.bind(this);
        // Needed for bindPhoneSuccess to receive PhoneBindInfo; balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Runs before initRecyclerViews and before mAnchorReviewParam is created, so subclasses
        // must fill the lists here without touching either adapter or the review model.
        initData();

        setTitle(R.string.title_edit_certified);
        // The tip string is parsed as HTML so its markup is rendered as styling.
        mTvPhotoTip.setText(Html.fromHtml(getString(R.string.photo_tip)));
        mBtnSubmit.setText(getBtnText());
        mAnchorReviewParam = new AnchorMainInfo();
        initRecyclerViews();
        pickView = new PickView(this);

        // Dispatches on row position rather than item type, so reordering mList changes which
        // editor each row opens.
        mCertifiedAdapter.setOnItemClickListener((parent, view, item, position) -> {
            String content = mList.get(position).getContent();

            switch (position) {
                case 0: {
                    showEditInputDialog(position);
                    break;
                }
                case 1: {
                    // A bound phone number cannot be changed here; an empty one opens the binding
                    // screen, whose result comes back through bindPhoneSuccess.
                    if (ListUtils.isNotEmpty(content)) {
                        ToastUtil.show(R.string.phone_dont_edit);
                    } else {
                        PhoneBindActivity.startActivity(mActivity, false);
                    }
                    break;
                }
                case 3: {
                    pickView.showSingleNumberPicker(number -> setItemNumber(position, number), content);
                    break;
                }
                case 2: {
                    // The current content is passed so the picker can start from the row's
                    // existing value.
                    pickView.showNumberPicker(number -> setItemNumberFromPicker(position, number), new String[]{content});
                    break;
                }
                case 4: {
                    pickView.showOptionPicker(result -> setItemContent(position, result), new String[]{content});
                    break;
                }
                case 5: {
                    // The picker is seeded from the names stored in mAnchorReviewParam, not parsed
                    // back out of the row text.
                    pickView.showAddressPicker((country, province, city) ->
                            setRegionContent(position, country, province, city),
                            new String[]{mAnchorReviewParam.getCountry(), mAnchorReviewParam.getProvince(), mAnchorReviewParam.getCity()});
                    break;
                }
                case 6: {
                    showEditInputDialog(position);
                    break;
                }
                case 7: {
                    // Current tags go out under the "tags" extra and come back under the same key
                    // in onActivityResult.
                    Intent intent = new Intent(mActivity, SelectTagsActivity.class);
                    intent.putParcelableArrayListExtra("tags", mList.get(7).getTopic());
                    startActivityForResult(intent, REQUEST_EDIT);
                    break;
                }
                case 8: {
                    showEditInputDialog(position);
                    break;
                }
            }
        });
    }

    /**
     * Stores the number as decimal text, e.g. 170 becomes "170"; uploadInfo later parses rows 2
     * and 3 with Integer.valueOf, so this text must stay a plain integer.
     */
    private void setItemNumberFromPicker(int position, Number number) {
        mList.get(position).setContent(number + "");
        mCertifiedAdapter.notifyItemChanged(position);
        updateSubmitState();
    }

    /**
     * Same write-back as setItemNumberFromPicker, used by the single-number picker on row 3.
     */
    private void setItemNumber(int position, Number number) {
        mList.get(position).setContent(number + "");
        mCertifiedAdapter.notifyItemChanged(position);
        updateSubmitState();
    }

    private void setItemContent(int position, String result) {
        mList.get(position).setContent(result);
        mCertifiedAdapter.notifyItemChanged(position);
        updateSubmitState();
    }

    /**
     * Row text joins the three names with single spaces, e.g. "X Y Z"; the names are also stored
     * separately because uploadInfo never reads row 5.
     */
    private void setRegionContent(int position, i country, b_2 province, c_2 city) {
        String data = country.getName() + " " + province.getName() + " " + city.getName();
        mList.get(position).setContent(data);
        mCertifiedAdapter.notifyItemChanged(position);

        mAnchorReviewParam.setCountry(country.getName());
        mAnchorReviewParam.setProvince(province.getName());
        mAnchorReviewParam.setCity(city.getName());

        updateSubmitState();
    }

    private void initRecyclerViews() {
        GridLayoutManager photoLayoutManager = new GridLayoutManager(this, 4);
        mRvPhoto.setLayoutManager(photoLayoutManager);
        // The adapter gets the imgUriList reference itself, so photoReFresh only needs
        // notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(R.drawable.ic_add_photo, imgUriList);
        mRvPhoto.setAdapter(photoAdapter);
        mRvPhoto.setNestedScrollingEnabled(false);

        // A filled slot under audit (status 0) only shows a toast, and any other filled slot opens
        // the delete menu. An empty slot records its position and requests permissions with code
        // 100; a grant leads to openPhotoPicker through onPermissionGranted.
        photoAdapter.setOnItemClickListener((parent, view, item, position) -> {
            if (ListUtils.isNotEmpty(item.getImgUrl())) {
                if (item.getAuditStatus() == 0) {
                    ToastUtil.show(R.string.checking_dont_edit);
                } else if (ListUtils.isNotEmpty(item.getImgUrl())) {
                    showPhotoMenu(view, position);
                }
            } else {
                selectedPhotoPos = position;
                PermissionHelper.with(BaseCertifiedActivity.this).requestCode(100).
                        permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                        .rationale(getString(R.string.permission_explanation))
                        .request();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRvData.setLayoutManager(layoutManager);
        mRvData.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        // The adapter also holds mList directly, so row setters call notifyItemChanged after
        // mutating it.
        mCertifiedAdapter = new CertifiedAdapter(mList);
        mRvData.setAdapter(mCertifiedAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the data check because this result may carry no extras; both permissions
        // are checked again and the picker opens only if both are held.
        if (requestCode == 16061) {
            if (PermissionHelper.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                openPhotoPicker();
            } else {
                ToastUtil.show(R.string.setting_permission_fail);
            }
            return;
        }

        // Results without extras are dropped here, so a tag screen closed without data never
        // reaches updateSubmitState.
        if (data == null || data.getExtras() == null) {
            return;
        }

        if (requestCode == REQUEST_EDIT) {
            if (resultCode == RESULT_OK) {

                ArrayList topicArrayList = data.getParcelableArrayListExtra("tags");
                // An empty or missing tag list leaves row 7's previous tags in place.
                if (ListUtils.isNotEmpty(topicArrayList)) {
                    mList.get(7).setTopic(topicArrayList);
                    mCertifiedAdapter.notifyItemChanged(7);
                }
            }
            updateSubmitState();
        } else if (requestCode == 274 && resultCode == RESULT_OK) {
            // Only the first selected photo is used; its local path replaces the tapped slot's
            // URL, and photoReFresh may then append a new empty slot.
            ArrayList<PhotoItem> selectImgList = data.getParcelableArrayListExtra("selectPhotoList");
            if (ListUtils.isNotEmpty(selectImgList)) {
                PhotoItem photoItem = selectImgList.get(0);
                String path = photoItem.getPath();

                imgUriList.get(selectedPhotoPos).setImgUrl(path);
                photoReFresh();
            }
        }

    }

    /**
     * Only rows 6 and 8 get a dialog. Row 0 just shows a toast and leaves the title null, so the
     * check below skips the dialog, as it does for any other position.
     */
    private void showEditInputDialog(int position) {
        String dialogTitle = null;
        String inputHint = null;
        switch (position) {
            case 0: {
                ToastUtil.show(R.string.nickname_dont_edit);
                break;
            }
            case 6: {
                dialogTitle = getString(R.string.edit_personal_introduce);
                inputHint = getString(R.string.model_or_actor);
                break;
            }
            case 8: {
                dialogTitle = getString(R.string.edit_sign);
                inputHint = getString(R.string.topic_random);
                break;
            }
        }
        if (ListUtils.isNotEmpty(dialogTitle)) {
            InputDF inputDF = InputDF.newInstance(dialogTitle, getString(mList.get(position).getTitleRes()),
                    inputHint, mList.get(position).getContent());
            inputDF.show(mActivity.getSupportFragmentManager());
            // The callback captures the position, so the typed text lands on the row that opened
            // the dialog.
            inputDF.setOnInputListener(text -> setItemContentFromInput(position, text));
        }
    }

    private void setItemContentFromInput(int position, String text) {
        mList.get(position).setContent(text);
        mCertifiedAdapter.notifyItemChanged(position);
        updateSubmitState();
    }

    /**
     * The selection comes back in onActivityResult under code 274.
     */
    private void openPhotoPicker() {
        Crop crop = new Crop(720);
        Intent intent = PhotoListActivity.getIntent(mActivity, crop);
        startActivityForResult(intent, 274);
    }

    /**
     * Appends an empty slot when the list is empty or when it is below MAX_PHOTO and its last
     * entry is filled. For example, three filled entries gain a fourth empty one; eight filled
     * entries, or a list already ending in an empty slot, gain nothing.
     */
    protected void photoReFresh() {
        // 未满时在末尾保留一个添加图片的空位
        if (ListUtils.isEmpty(imgUriList)
                || (imgUriList.size() < MAX_PHOTO && ListUtils.isNotEmpty(imgUriList.get(imgUriList.size() - 1).getImgUrl()))) {
            imgUriList.add(new AnchorAlbum());
        }
        photoAdapter.notifyDataSetChanged();
        updateSubmitState();
    }

    /**
     * Whichever menu item is chosen triggers the same delete attempt; returning false does not
     * consume the click.
     */
    private void showPhotoMenu(View view, int position) {
        PopupMenu popup = new PopupMenu(mActivity, view);
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(R.menu.pick_photo_menu, menu);
        popup.setOnMenuItemClickListener(item -> {
            if (canDeletePhoto(position)) {
                deletePhoto(position);
            } else {
                ToastUtil.show(getString(R.string.cover_dont_edit_tip, COVER_SIZE));
            }
            return false;
        });
        popup.show();
    }

    /**
     * The size check runs first, so isCoverPhotosFilled never indexes past the list. With
     * COVER_SIZE 1 at least two entries are needed, such as a cover plus the trailing placeholder,
     * and every row must also report legal.
     */
    private void updateSubmitState() {
        mBtnSubmit.setEnabled(true);
        mBtnSubmit.setEnabled(ListUtils.isNotEmpty(imgUriList)
                && imgUriList.size() > COVER_SIZE
                && isCoverPhotosFilled() && isAllDataLegal());
    }


    /**
     * 刷新提交审核按钮状态
     *
     * @param content 提交审核状态
     */
    public void refreshSubmitBtnCheckStatu(String content) {
        // The button stays disabled only until the next updateSubmitState call evaluates it again.
        mBtnSubmit.setText(content);
        mBtnSubmit.setEnabled(false);
    }

    /**
     * Checks only the first COVER_SIZE entries; callers must make sure the list is at least that
     * long.
     */
    private boolean isCoverPhotosFilled() {
        boolean fill = true;
        for (int index = 0; index < COVER_SIZE; index++) {
            if (!ListUtils.isNotEmpty(imgUriList.get(index).getImgUrl())) {
                fill = false;
                break;
            }
        }
        return fill;
    }

    /**
     * Local photos can always be removed. A remote one needs more than COVER_SIZE remote photos
     * not under audit, counting itself: with COVER_SIZE 1, two such photos allow the delete and
     * one refuses it.
     */
    private boolean canDeletePhoto(int position) {
        if (!imgUriList.get(position).isHttp()) {
            return true;
        }
        int imgHttpCount = 0;
        for (AnchorAlbum anchorAlbum : imgUriList) {
            if (anchorAlbum.isHttp() && anchorAlbum.getAuditStatus() != 0) {
                imgHttpCount++;
            }
        }
        return imgHttpCount > COVER_SIZE;
    }

    /**
     * An empty mList counts as legal.
     */
    private boolean isAllDataLegal() {
        for (CertifiedData certifiedData : mList) {
            if (!certifiedData.isLegal()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Invoked by the click listener installed in BaseCertifiedActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                upload();
                break;
        }
    }

    /**
     * The photo step's result is ignored, and the flatMap only orders the calls so the profile is
     * sent after the photos. On success the checking flag is reset to 0 and the screen closes. On
     * error, a message of "102" shows an under-review toast, "106" is treated as success and
     * closes the screen, and anything else is shown as is. String.valueOf turns a null message
     * into "null" so the switch cannot fail on it.
     */
    protected void upload() {
        uploadPhoto()
                .flatMap((Function<String, ObservableSource<String>>) imgUrl -> {
                    return uploadInfo();
                })
                .as(RxLife.toMain(this))
                .a((Consumer<String>) success -> {
                    ToastUtil.show(R.string.upload_success);
                    User.get().setAnchor1v1IsChecking(0);
                    finish();
                }, (Consumer<Throwable>) error -> {
                    switch (String.valueOf(error.getLocalizedMessage())) {
                        case "102":
                            ToastUtil.show(R.string.information_checking);
                            break;
                        case "106":
                            ToastUtil.show(R.string.upload_success);
                            finish();
                            break;
                        default:
                            ToastUtil.show(error.getMessage());
                            break;
                    }
                });
    }

    /**
     * A slot is included if it has a non-empty URL and imgIsHttp is false. Its file goes under a
     * key made of index, underscore and file name: slot 2 holding a.jpg gives "2_a.jpg", so equal
     * file names stay distinct. With no such slot, the returned Observable emits "" so upload
     * still moves on to uploadInfo.
     */
    protected Observable<String> uploadPhoto() {
        r md5File =
                r.b(UrlUtil.getApiUrl("/Upload/uploadAlbum"))
                        .a("useridx", User.get().getIdx());
        boolean needUploadPhoto = false;
        for (int i = 0; i < imgUriList.size(); i++) {
            if (ListUtils.isNotEmpty(imgUriList.get(i).getImgUrl()) &&
                    !imgIsHttp(i)) {
                File file = new File(imgUriList.get(i).getImgUrl());
                md5File.a(i + "_" + file.getName(), file);
                needUploadPhoto = true;
            }
        }
        if (needUploadPhoto) {
            return md5File.d(String.class);
        }

        return Observable.create(emitter -> {
            emitter.onNext("");
        });
    }

    protected Observable<String> uploadInfo() {
        mAnchorReviewParam.setUseridx(User.get().getIdx());
        mAnchorReviewParam.setMyName(mList.get(0).getContent());
        // Rows 2 and 3 must hold integer text, as written by the number pickers, or
        // Integer.valueOf throws.
        mAnchorReviewParam.setHeight(Integer.valueOf(mList.get(2).getContent()));
        mAnchorReviewParam.setWeight(Integer.valueOf(mList.get(3).getContent()));
        mAnchorReviewParam.setConstellation(mList.get(4).getContent());
        mAnchorReviewParam.setIntroduce(mList.get(6).getContent());
        String topic = FeatureTagManager.getInstance().toTopicString(mList.get(7).getTopic());
        mAnchorReviewParam.setTopic(topic);
        mAnchorReviewParam.setSignatures(mList.get(8).getContent());

        r anchorInfo = r.d(UrlUtil.getApiUrl("/Anchor/AnchorInfoSubmit"));

        // The model is turned into a Gson tree and each property is added as a string. Gson leaves
        // null fields out of the tree by default, so unset fields are not sent.
        Gson gson = new Gson();
        JsonElement userElement = gson.toJsonTree(mAnchorReviewParam);
        JsonObject userObject = userElement.getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entrySet = userObject.entrySet();
        for (Map.Entry<String, JsonElement> jsonElementEntry : entrySet) {
            anchorInfo.a(jsonElementEntry.getKey(), (Object) jsonElementEntry.getValue().getAsString());
        }

        // Results are delivered on the main thread, where upload's handlers touch views.
        return anchorInfo.d(String.class).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A remote photo is removed locally only after the server call succeeds, and a local one is
     * removed at once. In both cases photoReFresh restores a trailing empty slot if one is needed.
     */
    protected void deletePhoto(int position) {

        if (imgIsHttp(position)) {
            long albumId = imgUriList.get(position).getId();
            r.d(UrlUtil.getApiUrl("/Anchor/AlbumOperate"))
                    .a("useridx", User.get().getIdx())
                    .a("albumid", albumId)
                    .d(String.class)
                    .as(RxLife.toMain(this))
                    .a(res -> {
                        ToastUtil.show(R.string.delete_photo_success);
                        imgUriList.remove(position);
                        photoReFresh();
                    }, error -> ToastUtil.show(error.getMessage()));
        } else {
            imgUriList.remove(position);
            photoReFresh();
        }
    }

    protected boolean imgIsHttp(int position) {
        return imgUriList.get(position).isHttp();
    }

    /**
     * Must fill mList with its nine rows in the fixed order and fill imgUriList; called from
     * onCreate before the adapters and mAnchorReviewParam exist.
     */
    public abstract void initData();

    /**
     * The dialog is created once and reused; the isAdded check stops a second show while it is
     * already attached.
     */
    protected void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog();
        }
        if (!waitDialog.isAdded()) {
            waitDialog.show(getSupportFragmentManager());
        }
    }

    protected void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * A string resource id, read once in onCreate for the submit button label.
     */
    public abstract int getBtnText();

    /**
     * Posted after phone binding and delivered on the main thread; it fills row 1 so the phone row
     * becomes non-editable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhoneSuccess(PhoneBindInfo bindInfo) {
        mList.get(1).setContent(bindInfo.getPhoneNum());
        mCertifiedAdapter.notifyItemChanged(1);
        updateSubmitState();
    }

    /**
     * Builds a phone row from the number stored on User, for subclasses to place at index 1 of
     * mList.
     */
    protected CertifiedData getPhone() {
        String phone = User.get().getPhoneNum();

        CertifiedData certifiedData = new CertifiedData(R.string.phone);
        certifiedData.setContent(phone);
        return certifiedData;
    }

    /**
     * Built on first use and reused. OK closes the screen and Cancel only closes the dialog; it
     * cannot be dismissed by tapping outside it.
     */
    protected void showBackTip() {

        if (backTip == null) {
            backTip = new AlertDialog.Builder(mActivity)
                    .setTitle(AppVariantUtil.isMoreInApp() ? R.string.morein_app_name : R.string.app_name)
                    .setMessage(R.string.certified_back_tip)
                    .setPositiveButton(R.string.ok, (dialog, which) -> finish())
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(false)
                    .create();
        }
        backTip.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result to PermissionHelper; this activity is its
        // PermissionCallbacks.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Opens the picker for the slot saved in selectedPhotoPos.
        openPhotoPicker();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Offers a settings dialog with the same rationale text; choosing cancel there shows a
        // no-permission toast.
        PermissionHelper.showSettingsDialog(this, getString(R.string.permission_explanation), R.string.setting, R.string.cancel,
                (dialog, which) -> ToastUtil.show(R.string.no_permission), perms);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
