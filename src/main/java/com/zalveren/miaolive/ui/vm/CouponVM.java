/*
 * Loads the user's coupons page by page and publishes them through LiveData. reload and refresh
 * restart at page 1, and loadMore asks for the next page until the known page count is passed.
 * Each successful page is appended to the shared list before the page counter moves on, and a
 * failure re-publishes the list unchanged.
 */
package com.zalveren.miaolive.ui.vm;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.Coupon;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.callback.DefaultObserver;
import com.zalveren.miaolive.net.callback.ErrorHandler;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UrlUtil;

import httpsender.wrapper.d.r;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CouponVM extends ListViewModel {

    private MutableLiveData<ArrayList<Coupon>> coupons;

    /**
     * Sent as the type parameter of each request, so setType only affects requests started after
     * it.
     */
    private int type = 0;

    public CouponVM(Application application) {
        super(application);
        coupons = new MutableLiveData<>();
    }

    public void reload() {
        page = 1;
        requestPage(page);
    }

    /**
     * page holds the next page to fetch because onPageLoaded raises it after each success. With
     * totalPage 3, loading page 3 leaves page at 4, so the next call shows the bottom toast and
     * returns false without sending a request.
     */
    public boolean loadMore() {
        if (page > totalPage) {
            ToastUtil.show(R.string.already_bottom);
            return false;
        }

        return requestPage(page);
    }

    public void refresh() {
        reload();
    }

    public MutableLiveData<ArrayList<Coupon>> getCouponsLiveData() {
        return coupons;
    }

    /**
     * The parameter shadows the page field, while onPageLoaded reads the field.
     */
    private boolean requestPage(int page) {
        showLoading();

        Disposable disposable = r.a(UrlUtil.buildUrl("/Card/MyCard"))
                .a("type", type)
                .a("useridx", User.get().getIdx())
                .a("page", page)
                .c(Coupon.class)
                .onErrorResumeNext(new DefaultObserver<>(new PageList<Coupon>()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPageLoaded,
                        (ErrorHandler) this::onLoadError);

        return addDisposables(disposable);
    }

    private void onPageLoaded(PageList<Coupon> pageList) {
        totalPage = pageList.getTotalPage();
        ArrayList<Coupon> couponList = getCouponList();
        // Page 1 replaces the contents instead of appending, so a reload does not duplicate items
        // already shown.
        if (page == 1) {
            couponList.clear();
        }

        ListUtils.addAll(couponList, pageList.getList());

        coupons.setValue(couponList);

        page++;
    }

    // Re-publishes the current list so observers are notified even on failure
    private boolean onLoadError(Throwable e) {
        ArrayList<Coupon> list = getCouponList();
        coupons.setValue(list);
        return false;
    }

    public ArrayList<Coupon> getCouponList() {
        ArrayList<Coupon> value = coupons.getValue();
        // Never returns null: before the first publish it returns a fresh empty list that is not
        // stored in the LiveData.
        return value == null ? new ArrayList<Coupon>() : value;
    }

    public void setType(int type) {
        this.type = type;
    }

}
