/*
 * Holds one goods item and implements Parcelable so it can travel inside an Intent or Bundle.
 * writeToParcel and the Parcel constructor form a pair: one writes ten fields in a fixed order and
 * the other reads them back in that same order, and CREATOR is what Android calls to run that
 * constructor.
 */
package com.elraren.kleh.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsDataBean implements Parcelable {
    private String num_iid;
    private String pict_url;
    private String title;
    private int user_type;
    private String price;
    private String coupon_price;
    private int coupon_amount;
    private String estimate_commission;
    private int volume;
    private String video;
    private List<String> small_images;
    private boolean is_collect;

    public GoodsDataBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; small_images and is_collect are not read,
     * so here they stay null and false.
     */
    protected GoodsDataBean(Parcel in) {
        num_iid = in.readString();
        pict_url = in.readString();
        title = in.readString();
        user_type = in.readInt();
        price = in.readString();
        coupon_price = in.readString();
        coupon_amount = in.readInt();
        estimate_commission = in.readString();
        volume = in.readInt();
        video = in.readString();
    }

    /**
     * Adding a field means adding it here and in the Parcel constructor at the same position; a
     * mismatch shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(num_iid);
        dest.writeString(pict_url);
        dest.writeString(title);
        dest.writeInt(user_type);
        dest.writeString(price);
        dest.writeString(coupon_price);
        dest.writeInt(coupon_amount);
        dest.writeString(estimate_commission);
        dest.writeInt(volume);
        dest.writeString(video);
    }

    /**
     * 0 declares that the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by Android when unmarshalling; newArray only allocates an empty array of the given
     * size.
     */
    public static final Creator<GoodsDataBean> CREATOR = new Creator<GoodsDataBean>() {
        @Override
        public GoodsDataBean createFromParcel(Parcel in) {
            return new GoodsDataBean(in);
        }

        @Override
        public GoodsDataBean[] newArray(int size) {
            return new GoodsDataBean[size];
        }
    };

    public String getNum_iid() {
        return num_iid;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public String getEstimate_commission() {
        return estimate_commission;
    }

    public int getVolume() {
        return volume;
    }

    public String getVideo() {
        return video;
    }

    public List<String> getSmall_images() {
        return small_images;
    }

    public boolean isIs_collect() {
        return is_collect;
    }
}
