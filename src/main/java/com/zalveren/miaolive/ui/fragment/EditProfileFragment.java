/*
 * Drives the profile editing screen: it fills views from the shared User object and routes taps
 * from the layout's click listener. Photo slots store a slot number in photoType, ask for storage
 * and camera permissions and open the album picker, and onActivityResult uploads the picked file
 * using that stored slot. Nickname and signature taps put an editor fragment on the back stack,
 * and their outcomes come back as EventBus events that update both User and the views. A server
 * fetch after view creation fills in the background photo and the under-review marker.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.ui.fragment.BaseFragment;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentEditProfileBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserPhoto;
import com.zalveren.miaolive.model.event.EventEditNick;
import com.zalveren.miaolive.model.event.EventEditSign;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DialogUtil;
import com.zalveren.miaolive.util.FormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set once from User.get() in onCreate; onViewCreated returns early when it is null.
     */
    private User user;
    /**
     * Slot chosen by the last photo tap: 0 for the avatar layout, 1 for the background button, 2
     * for the lives button. It must survive the permission request and the picker round trip,
     * because onActivityResult reads it to choose the upload type.
     */
    private int photoType;
    private FragmentEditProfileBinding binding;

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();

        // getActivity() is null while the fragment is detached, and the branches below use the
        // activity or its fragment manager.
        if (activity == null) {
            return;
        }

        switch (v.getId()) {

            case R.id.btn_lives_upload:
                photoType = 2;
                requestMediaPermissions();
                break;

            case R.id.avatar_layout:
                photoType = 0;
                requestMediaPermissions();
                break;
            case R.id.btn_background_upload:
                photoType = 1;
                requestMediaPermissions();
                break;

            case R.id.nick_layout:
                FragmentManager manager = activity.getSupportFragmentManager();
                // The tag lookup stops a second editor from being stacked when the row is tapped
                // again while one is already showing.
                if (manager.findFragmentByTag("EditNickFragment") != null) {
                    return;
                }
                EditNickFragment editNickFragment = new EditNickFragment();

                FragmentTransaction transaction = manager.beginTransaction();
                // Hiding instead of replacing keeps this fragment and its views alive, and
                // addToBackStack lets Back undo both the hide and the add, so the profile shows
                // again.
                transaction.hide(this);
                transaction.add(R.id.fram, editNickFragment, "EditNickFragment");
                transaction.addToBackStack(null);
                transaction.commit();

                activity.setTitle(R.string.edit_nick);
                break;

            case R.id.sign_layout:
                manager = activity.getSupportFragmentManager();
                // Uses the same guard and transaction pattern as the nickname editor, under its
                // own tag.
                if (manager.findFragmentByTag("EditSignFragment") != null) {
                    return;
                }
                EditSignFragment editSignFragment = new EditSignFragment();

                transaction = manager.beginTransaction();
                transaction.hide(this);
                transaction.add(R.id.fram, editSignFragment, "EditSignFragment");
                transaction.addToBackStack(null);
                transaction.commit();

                activity.setTitle(R.string.edit_sign);
                break;

            case R.id.actual_status_layout:
                // Tourist accounts get the bind prompt instead. isAdded() guards
                // getParentFragmentManager(), which throws when the fragment is not attached.
                if (this.user.isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else if (isAdded()) {
                    DialogUtil.showStatusDialog(getParentFragmentManager());
                }
                break;

            case R.id.real_name_layout:
                if (this.user.isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    // Real-name verification needs a bound phone; without one, only an
                    // informational dialog with a no-op confirm button appears.
                    if (!this.user.isBindPhone()) {
                        new AlertDialog.Builder(activity)
                                .setMessage(R.string.bind_phone_tip)
                                .setPositiveButton(R.string.dialog_confirm, null)
                                .show();
                        return;
                    }

                    Intent intent = new Intent(activity, RealNameActivity.class);
                    // isAuditFlag is true exactly when the current real-name status is 0.
                    intent.putExtra("isAuditFlag", this.user.getRealNameAuth().getStatus() == 0);
                    startActivity(intent);
                }

                break;

            case R.id.btn_sex_upload:
                // The permission to change gender comes from User.get(); when it is refused, only
                // a toast appears.
                if (!User.get().isCanModGender()) {
                    ToastUtils.showText(getActivity().getString(R.string.cannot_mod_sex_tip));
                    return;
                }

                ModifySexDialogFragment sexFragment = new ModifySexDialogFragment();
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(sexFragment, ModifySexDialogFragment.class.getSimpleName());
                fragmentTransaction.commitAllowingStateLoss();

                // Fragment commits run asynchronously, so the listener is set before the dialog
                // can report a choice. commitAllowingStateLoss lets the commit go through even
                // after state has been saved.
                sexFragment.setListener(sex -> {
                    updateSexLabel(sex);
                });
                break;
            case R.id.id_copy_layout:
                // Both copy rows copy the numeric id as decimal text and confirm with a toast.
                DensityUtil.copyText(getActivity(), String.valueOf(User.get().getIdx()));
                ToastUtils.showStringRes(R.string.copy_tip);
                break;
            case R.id.id_former_layout:
                DensityUtil.copyText(getActivity(), String.valueOf(User.get().getOldIdx()));
                ToastUtils.showStringRes(R.string.copy_old_id_tip);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe handlers below receive PhoneBindInfo, EventEditNick and
        // EventEditSign on the main thread.
        registerEventBus();
        user = User.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's click bindings reach onClick through setClickListener.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
        binding.setClickListener(this);

        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneBindInfo info) {
        // Only bind events change anything; an event that is not a bind is ignored, so the row
        // keeps its current look.
        if (info.isBind()) {
            user.setPhoneNum(info.getPhoneNum());
            user.setBindPhone(true);
            showPhoneBound();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (user == null) {
            return;
        }

        // Online time is divided by 60 and given an (h) suffix, so 90 becomes 1.5 before
        // formatting. Zero is shown as a bare 0.
        if (user.getOnline() == 0) {
            binding.tvOnlineTime.setText("0");
        } else {
            binding.tvOnlineTime.setText(FormatUtil.formatOneDecimal(user.getOnline() / 60f) + "(h)");
        }

        binding.ivAvatar.setImage(user.getPhoto());
        binding.tvNickname.setText(user.getNickname());
        binding.tvId.setText(String.valueOf(user.getIdx()));

        String sex[] = getResources().getStringArray(R.array.sex);
        // The sex array is read at index 1 for boys and index 0 otherwise, so the resource order
        // must match.
        binding.tvSex.setText(user.isBoy() ? sex[1] : sex[0]);

        binding.tvSign.setText(user.getSign());

        // An unbound phone leaves the row enabled with red prompt text; a bound one goes through
        // showPhoneBound, which disables the row.
        if (user.isBindPhone()) {
            showPhoneBound();
        } else {
            binding.phoneLayout.setEnabled(true);
            binding.tvPhone.setText(R.string.click_to_bind_phone);
            binding.tvPhone.setTextColor(Color.RED);
        }

        //老baid不同并且不为0才显示
        if (User.get().getOldIdx() == 0 || User.get().getOldIdx() == User.get().getIdx()) {
            binding.oldIdLayout.setVisibility(View.GONE);
        } else {
            binding.oldIdLayout.setVisibility(View.VISIBLE);
            binding.tvOldId.setText(String.valueOf(User.get().getOldIdx()));
        }

        // This is fetched last, so the server's background photo and audit state overwrite the
        // defaults set above.
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditNick nick) {
        // On success both the shared User and the label take the new nickname; on failure neither
        // changes.
        if (nick.isSuccess()) {
            ToastUtils.showStringRes(R.string.modify_sign_succeed);
            User.get().setNick(nick.getNick());
            binding.tvNickname.setText(nick.getNick());
        } else {
            ToastUtils.showStringRes(R.string.modify_nick_failed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditSign sign) {
        if (sign.isSuccess()) {
            ToastUtils.showStringRes(R.string.modify_sign_succeed);
            User.get().setSign(sign.getSign());
            binding.tvSign.setText(sign.getSign());
        } else {
            ToastUtils.showStringRes(R.string.modify_sign_failed);
        }
    }

    /**
     * Handles a failed upload. When the localized message is 120, it shows the auditing marker and
     * stores head-check status 1 on User; the server message is toasted in every case.
     */
    boolean onUploadError(Throwable t) {
        String errorCode = t.getLocalizedMessage();
        if ("120".equals(errorCode)) {
            //审核中
            binding.tvAuditing.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(String.valueOf(120), errorCode)) {
            User.get().setCheckHeadStatus(1);
        }
        ToastUtils.showText(t.getMessage());
        return false;
    }

    private void requestMediaPermissions() {
        // Both storage write and camera access are requested. The picker opens only when every
        // permission is granted; otherwise a denial toast appears.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onExplainRequestReason(this::showRationale)
                .onForwardToSettings(this::showSettingsRedirect)
                .request(this::onPermissionResult);
    }

    /**
     * Returns the URL of the first photo whose position equals index, or null when none matches;
     * the list itself must not be null.
     */
    private String getPhotoAt(List<UserPhoto> photos, int index) {
        for (UserPhoto photo : photos) {
            if (photo.getPosition() == index) {
                return photo.getPhoto();
            }
        }
        return null;
    }

    /**
     * Returns true as soon as any photo has audit status 0; a null or empty list gives false.
     */
    private boolean hasAuditingPhoto(List<UserPhoto> photos) {
        if (photos == null) {
            return false;
        }
        for (UserPhoto photo : photos) {
            if (photo.getAuditStatus() == 0) {
                return true;
            }
        }
        return false;
    }

    private void loadUserInfo() {
        // The request is tracked through addDisposable and delivered on the main thread, tied to
        // this fragment's lifecycle through RxLife.
        addDisposable(LiveApi.getMineInfo()
                .to(RxLife.toMain(this))
                .subscribe(this::updateUserInfo));
    }

    private void updateUserInfo(UserInfo info) throws Throwable {
        List<UserPhoto> userPhotos = info.getUserPhotos();
        // Position 1 is the background slot. Its image is replaced only when the server has one;
        // otherwise the layout's default stays.
        if (userPhotos != null && getPhotoAt(userPhotos, 1) != null) {
            binding.btnBackgroundUpload.setImage(getPhotoAt(userPhotos, 1));
        }
        // The marker is recalculated from the list, so this can hide a marker that onUploadError
        // showed earlier.
        binding.tvAuditing.setVisibility(hasAuditingPhoto(userPhotos) ? View.VISIBLE : View.GONE);
    }

    private void showRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList,
                getString(R.string.photo_permission_rationale),
                getString(R.string.permission_ok),
                getString(R.string.dialog_cancel));
    }

    private void showSettingsRedirect(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList,
                getString(R.string.photo_permission_settings_redirect),
                getString(R.string.permission_ok),
                getString(R.string.dialog_cancel));
    }

    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            openPhotoPicker();
        } else {
            ToastUtils.showStringRes(R.string.permission_denied);
        }
    }

    private void updateSexLabel(int sex) {
        TextView textView = binding.tvSex;
        // A value of 1 maps to male and any other value to female.
        textView.setText(sex == 1 ? getActivity().getString(R.string.sex_male) : getActivity().getString(R.string.sex_female));
    }

    private void showPhoneBound() {
        binding.phoneLayout.setEnabled(false);
        // The number is shown through CommonUtil.maskPhone, and the disabled row prevents binding
        // again.
        binding.tvPhone.setText(CommonUtil.maskPhone(user.getPhoneNum()));
        binding.tvPhone.setTextColor(Color.parseColor("#2ac800"));
    }

    private void openPhotoPicker() {
        // The picker starts with a Crop built from 720 and request code 0x112, which
        // onActivityResult matches.
        Crop crop = new Crop(720);
        startActivityForResult(PhotoListActivity.getIntent(getActivity(), crop), 0x112);
    }

    private void onAvatarUploaded(int type, List images) throws Throwable {
        // Only the avatar upload (type 0) changes local state: element 0 of the result sets both
        // photo and big picture on User, is pushed over BaseSocket and is shown. Background and
        // lives uploads only get the toast.
        if (type == 0) {
            String avatarUrl = ((UserPhoto) images.get(type)).getPhoto();
            User user = User.get();
            user.setPhoto(avatarUrl);
            user.setBigPic(((UserPhoto) images.get(type)).getPhoto());
            BaseSocket.getInstance().updateHeadPhoto(avatarUrl);
            binding.ivAvatar.setImage(avatarUrl);
        }
        ToastUtils.showStringRes(R.string.upload_photo);
    }

    private void uploadPhoto(int type, String photoPath) {
        File photoFile = new File(photoPath);

        // Only GIFs are size-checked here. 2097152 bytes is 2 × 1024 × 1024, so a 3 MB .gif is
        // refused locally, while other files are sent whatever their size.
        if (photoPath.endsWith("gif") && photoFile.length() > 2097152) {
            ToastUtils.showText("图片太大了，请上传2M以内的图片");
        } else {
            // Success and failure are both delivered on the main thread, and the upload type comes
            // from the argument rather than being read again from photoType.
            LiveApi.uploadHeadImage(type, photoFile)
                    .to(RxLife.toMain(this))
                    .subscribe(
                            images -> onAvatarUploaded(type, images),
                            this::onUploadError
                    );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored. Only the first selected item is uploaded,
        // into the slot remembered in photoType.
        if (requestCode == 0x112 && resultCode == Activity.RESULT_OK) {
            ArrayList<PhotoItem> photoList = data.getParcelableArrayListExtra("selectPhotoList");
            if (CommonUtil.isListNotEmpty(photoList)) {
                String path = photoList.get(0).getPath();
                uploadPhoto(photoType, path);
            }
        }
    }
}
