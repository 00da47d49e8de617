/*
 * Collects a manual identity check: a card type, a card number and three photos, then uploads them
 * as a signed multipart form. Tapping a photo slot records the slot in photoSlot, asks for storage
 * and camera permission and opens the album picker. onActivityResult then compresses the chosen
 * image and stores its path in the matching field. Name, phone, nation and card number arrive in
 * the launching intent, and when nation is 0 the card type inputs stay hidden. Slot, type and
 * photo paths survive recreation, and a successful upload swaps the form for a success layout.
 */
package com.zalveren.miaolive.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.crypto.SignUtil;
import com.tg.base.util.ParserFactory;
import com.tg.base.util.ToastUtils;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentManMadeAuthFinishBinding;
import com.zalveren.miaolive.model.HuManAuthSuccessInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ManMadeAuthFinishActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 0 means no card type has been chosen. Otherwise it holds the menu's type number, which
     * indexes idTypeNames as idType - 1.
     */
    private int idType = 0;
    /**
     * Which photo the next picker result fills: 1 front, 2 reverse, 3 the third photo. The
     * compression callback reads it when it finishes, so it must be set before the picker opens.
     */
    private int photoSlot = 1;
    private int nation;
    private String realName, phoneNum, idCardNum;
    /**
     * Compressed file paths. Commit is refused while any of the three is null.
     */
    private String frontPhotoPath;
    private String behindPhotoPath;
    private String endPhotoPath;

    private User user;
    private String[] idTypeNames;
    private FragmentManMadeAuthFinishBinding binding;

    /**
     * Listener given to every context menu item. It forwards to onContextItemSelected and returns
     * true so the click counts as handled.
     */
    private boolean onContextMenuItem(MenuItem item) {
        onContextItemSelected(item);
        return true;
    }

    private void showPermissionRationale(ExplainScope chain, List permissions) {
        chain.showRequestReasonDialog(permissions, getString(R.string.manmadeAuthPermissionIntro), getString(R.string.confirm), getString(R.string.cancel));
    }

    private void showPermissionForwardDialog(ForwardScope chain, List permissions) {
        chain.showForwardToSettingsDialog(permissions, getString(R.string.manmadePermissionForward), getString(R.string.confirm), getString(R.string.cancel));
    }

    private void initView() {
        user = User.get();
        // Without a user the intent extras are not read, so realName, phoneNum and idCardNum stay
        // null.
        if (user == null) return;
        findViewById(R.id.iv_add_front_photo).setEnabled(true);
        findViewById(R.id.rll_cardtype_select).setEnabled(true);

        Intent intent = getIntent();
        nation = intent.getIntExtra("nation", 0);
        realName = intent.getStringExtra("realName");
        phoneNum = intent.getStringExtra("phoneNum");
        idCardNum = intent.getStringExtra("idCardNum");
        // Only a nonzero nation shows the card type and number inputs.
        binding.cardTypeLayout.setVisibility(nation == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * A partial grant does nothing. The picker opens only when every requested permission is
     * granted.
     */
    private void onPermissionResult(boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            openPhotoPicker();
        }
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.handAuth);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dat) {
        super.onActivityResult(requestCode, resultCode, dat);

        // 274 is the request code openPhotoPicker uses, so only picker results reach the
        // compression step.
        if (requestCode == 274 && resultCode == RESULT_OK) {

            ArrayList<PhotoItem> photoList = dat.getParcelableArrayListExtra("selectPhotoList");
            if (CommonUtil.isListNotEmpty(photoList)) {
                // Only the first selected photo is used.
                PhotoItem item = photoList.get(0);
                String currentPhotoPath = item.getPath();

                if (CommonUtil.isNotEmpty(currentPhotoPath)) {

                    Luban.with(this)
                            .load(currentPhotoPath)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Runs after the asynchronous compression. The compressed
                                    // file's path, not the original's, is stored and later
                                    // uploaded.
                                    String path = file.getPath();
                                    if (photoSlot == 1) {
                                        binding.ivFrontPhoto.setImage(path);
                                        frontPhotoPath = path;
                                    } else if (photoSlot == 2) {
                                        binding.ivBehindPhoto.setImage(path);
                                        behindPhotoPath = path;
                                    } else if (photoSlot == 3) {
                                        binding.ivEndPhoto.setImage(path);
                                        endPhotoPath = path;
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.logException(e);
                                    ToastUtils.showText(e.toString());
                                }
                            }).launch();

                }

            }


        }
    }

    @Override
    public void onClick(View view) {
        // Ignores taps that ClickThrottle judges too rapid, so a double tap does not start two
        // permission requests or two uploads.
        if (ClickThrottle.isRapidClick()) return;
        int id = view.getId();
        if (id == R.id.iv_add_front_photo) {
            photoSlot = 1;
            requestPermissions();
        } else if (id == R.id.iv_add_reverse_photo) {
            photoSlot = 2;
            requestPermissions();
        } else if (id == R.id.iv_add_end_photo) {
            photoSlot = 3;
            requestPermissions();
        } else if (id == R.id.btn_commit) {
            // With a nonzero nation the user must pick a type and enter a number, and the typed
            // number replaces the one from the intent. With nation 0 the type is forced to 1.
            if (nation != 0) {
                String cardNum = binding.etCardNum.getText().toString();
                if (idType == 0) {
                    ToastUtils.showText(getString(R.string.choose_pictype));
                    return;
                }
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtils.showStringRes(R.string.you_forget_complete_info);
                    return;
                }
                idCardNum = cardNum;
            } else idType = 1;
            // Checked after type and number, so a missing type is reported before missing photos.
            if (frontPhotoPath == null || behindPhotoPath == null || endPhotoPath == null) {
                ToastUtils.showText(getString(R.string.face_access_authentication_tip));
                return;
            }
            submitAuth();
        } else if (id == R.id.rll_cardtype_select) {
            // The selector is registered on each tap and its menu opens at once. The menu items
            // come from onCreateContextMenu.
            registerForContextMenu(binding.cardTypeSelect);
            binding.cardTypeSelect.showContextMenu();
        } else if (id == R.id.btn_back) {
            // Posts a HuManAuthSuccessInfo carrying true before closing the screen.
            EventBus.getDefault().post(new HuManAuthSuccessInfo(true));
            finish();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.id_type_3:
                idType = 3;
                break;

            case R.id.id_type_2:
                idType = 2;
                break;

            case R.id.id_type_1:
                idType = 1;
                break;

            case R.id.id_type_10:
                idType = 10;
                break;

            case R.id.id_type_7:
                idType = 7;
                break;

            case R.id.id_type_4:
                idType = 4;
                break;

            case R.id.id_type_5:
                idType = 5;
                break;

            case R.id.id_type_8:
                idType = 8;
                break;

            case R.id.id_type_6:
                idType = 6;
                break;

            case R.id.id_type_9:
                idType = 9;
                break;
        }
        // Menu items map to type numbers 1 to 10. The label is set only if the names array is long
        // enough; for example, type 10 needs at least 10 names and reads index 9.
        if (idType > 0 && idType <= idTypeNames.length) {
            binding.tvCardType.setText(idTypeNames[idType - 1]);
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any restore or menu pick, because both index into this array.
        idTypeNames = getResources().getStringArray(R.array.idcard_types);
        binding = (FragmentManMadeAuthFinishBinding) bindingInflate(R.layout.fragment_man_made_auth_finish);
        binding.setClickListener(this);
        initView();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.choose_pictype);
        getMenuInflater().inflate(R.menu.menu_id_card_type, menu);
        MenuItem.OnMenuItemClickListener listener = it -> onContextMenuItem(it);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(listener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so binding and idTypeNames already exist. The keys must match those
        // written in onSaveInstanceState.
        idType = savedInstanceState.getInt("idType");
        photoSlot = savedInstanceState.getInt("clickFlag");
        frontPhotoPath = savedInstanceState.getString("ivFrontUrl");
        behindPhotoPath = savedInstanceState.getString("ivBehindUrl");
        endPhotoPath = savedInstanceState.getString("ivEndUrl");
        if (CommonUtil.isNotEmpty(frontPhotoPath)) binding.ivFrontPhoto.setImage(frontPhotoPath);
        if (CommonUtil.isNotEmpty(behindPhotoPath)) binding.ivBehindPhoto.setImage(behindPhotoPath);
        if (CommonUtil.isNotEmpty(endPhotoPath)) binding.ivEndPhoto.setImage(endPhotoPath);
        if (idType > 0 && idType <= idTypeNames.length) {
            binding.tvCardType.setText(idTypeNames[idType - 1]);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("idType", idType);
        // The slot is saved as well, so a picker result that arrives after recreation still fills
        // the photo the user tapped.
        outState.putInt("clickFlag", photoSlot);
        outState.putString("ivFrontUrl", frontPhotoPath);
        outState.putString("ivBehindUrl", behindPhotoPath);
        outState.putString("ivEndUrl", endPhotoPath);
    }

    public void requestPermissions() {
        // Asks for external storage write and camera access. The explain and forward callbacks
        // show dialogs with confirm and cancel choices, and the result handler opens the picker.
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onExplainRequestReason((chain, permissions) -> showPermissionRationale(chain, permissions))
                .onForwardToSettings((chain, permissions) -> showPermissionForwardDialog(chain, permissions))
                .request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
    }

    private void openPhotoPicker() {
        // Opens the album screen with a Crop built from 720, and its result returns under request
        // code 274.
        startActivityForResult(PhotoListActivity.getIntent(this, new Crop(720)), 274);
    }

    private void submitAuth() {
        // The signature is SignUtil.sign, lowercased, over "a=" plus the user index, "b=" plus the
        // card number, and a fixed suffix. For index 42 and number X1 the input starts "a=42b=X1".
        // The form's useridx and certno carry these same two values.
        String sign = SignUtil.sign("a=" + user.getIdx() + "b=" + idCardNum + "SIGN_SALT_PLACEHOLDER").toLowerCase();

        // The photos go as file parts photo0 to photo2 in front, reverse, third order. The
        // response is read as a string on the main thread, and any failure is shown as a toast.
        ParserFactory.formRequest(DomainConfig.getBroadUrl("/ng/authSubmit"))
                .add("useridx", user.getIdx())
                .add("signature", sign)
                .add("idtype", idType)
                .add("realname", realName)
                .add("certno", idCardNum)
                .add("phoneno", phoneNum)
                .add("nation", nation)
                .addFile("photo0", new File(frontPhotoPath))
                .addFile("photo1", new File(behindPhotoPath))
                .addFile("photo2", new File(endPhotoPath))
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(result -> onSubmitSuccess(result), error -> ToastUtils.showText(error.getMessage()));
    }

    private void onSubmitSuccess(String result) throws Throwable {
        MobclickAgent.onEvent(this, "show_finishCertification_click");
        // Sets the user's real-name authentication status to 0 locally without reading the
        // response body.
        user.getRealNameAuth().setStatus(0);
        binding.authFormLayout.setVisibility(View.GONE);
        binding.authSuccessLayout.setVisibility(View.VISIBLE);
    }

}
