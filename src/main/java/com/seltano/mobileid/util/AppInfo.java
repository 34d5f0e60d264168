/*
 * Holds ten string and two int values as a Parcelable, so instances can be written to and rebuilt
 * from an Android Parcel. writeToParcel writes the fields in a fixed order, and the private
 * constructor, reached through CREATOR, reads them back in exactly that order. Both methods must
 * change together when a field is added, moved or retyped. Getters and setters expose each field,
 * and toString prints them all.
 */
package com.seltano.mobileid.util;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
    private String gubun_;
    private String name_;
    private String uid_;
    private String deptcode_;
    private String major_;
    private int balance_;
    private String deviceid_;
    private int refreshtime_;

    /**
     * Only these two String fields start as empty strings; the other String fields stay null until
     * set.
     */
    private String save_flag_ = "";
    private String save_info_ = "";
    private String save_gubun_;
    private String save_number_;




    /**
     * Leaves every field at its Java default or initializer; callers fill values through the
     * setters.
     */
    public AppInfo(){

    }

    /**
     * Reads strings and ints in the order writeToParcel wrote them, using readInt for balance_ and
     * refreshtime_. Any mismatch in order or type shifts every later field.
     */
    private AppInfo(Parcel in){
        gubun_ = in.readString();
        name_ = in.readString();
        uid_ = in.readString();
        deptcode_ = in.readString();
        major_ = in.readString();
        balance_ = in.readInt();
        deviceid_ = in.readString();
        refreshtime_ = in.readInt();

        // A null written by writeToParcel reads back as null, so these fields can lose their
        // empty-string initial value after a round trip.
        save_flag_ = in.readString();
        save_info_ = in.readString();
        save_gubun_ = in.readString();
        save_number_ = in.readString();

    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Parcel to fill when
            // unmarshalling arrays.
            return new AppInfo[size];
        }
    };

    public String getGubun_() {
        return gubun_;
    }

    public void setGubun_(String gubun_) {
        this.gubun_ = gubun_;
    }

    public String getName_() {
        return name_;
    }

    public void setName_(String name_) {
        this.name_ = name_;
    }

    public String getUid_() {
        return uid_;
    }

    public void setUid_(String uid_) {
        this.uid_ = uid_;
    }

    public String getDeptcode_() {
        return deptcode_;
    }

    public void setDeptcode_(String deptcode_) {
        this.deptcode_ = deptcode_;
    }

    public String getMajor_() {
        return major_;
    }

    public void setMajor_(String major_) {
        this.major_ = major_;
    }

    public int getBalance_() {
        return balance_;
    }

    public void setBalance_(int balance_) {
        this.balance_ = balance_;
    }

    public String getDeviceid_() {
        return deviceid_;
    }

    public void setDeviceid_(String deviceid_) {
        this.deviceid_ = deviceid_;
    }

    public int getRefreshtime_() {
        return refreshtime_;
    }

    public void setRefreshtime_(int refreshtime_) {
        this.refreshtime_ = refreshtime_;
    }

    public String getSave_flag_() {
        return save_flag_;
    }

    public void setSave_flag_(String save_flag_) {
        this.save_flag_ = save_flag_;
    }

    public String getSave_info_() {
        return save_info_;
    }

    public void setSave_info_(String save_info_) {
        this.save_info_ = save_info_;
    }

    public String getSave_gubun_() {
        return save_gubun_;
    }

    public void setSave_gubun_(String save_gubun_) {
        this.save_gubun_ = save_gubun_;
    }

    public String getSave_number_() {
        return save_number_;
    }

    public void setSave_number_(String save_number_) {
        this.save_number_ = save_number_;
    }


    @Override
    public String toString() {
        // Builds the text from every field, including nulls shown as null and ints unquoted.
        return "AppInfo{" +
                "gubun_='" + gubun_ + '\'' +
                ", name_='" + name_ + '\'' +
                ", uid_='" + uid_ + '\'' +
                ", deptcode_='" + deptcode_ + '\'' +
                ", major_='" + major_ + '\'' +
                ", balance_=" + balance_ +
                ", deviceid_='" + deviceid_ + '\'' +
                ", refreshtime_=" + refreshtime_ +
                ", save_flag_='" + save_flag_ + '\'' +
                ", save_info_='" + save_info_ + '\'' +
                ", save_gubun_='" + save_gubun_ + '\'' +
                ", save_number_='" + save_number_ + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the flattened object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(gubun_);
        parcel.writeString(name_);
        parcel.writeString(uid_);
        parcel.writeString(deptcode_);
        parcel.writeString(major_);
        parcel.writeInt(balance_);
        parcel.writeString(deviceid_);
        parcel.writeInt(refreshtime_);
        parcel.writeString(save_flag_);
        parcel.writeString(save_info_);
        parcel.writeString(save_gubun_);
        parcel.writeString(save_number_);
    }
}
