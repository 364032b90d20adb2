/*
 * Carries one decoded code's fields between activities as a Parcelable. writeToParcel writes three
 * ints (type, urlType, phnType), then ten strings, in a fixed order, and the Parcel constructor
 * reads them back in the same order. A field added later must go in the same place in both
 * methods. CREATOR is what Android uses to rebuild the object from the Intent extra.
 */
package messenger.messages.social.video.chat.don.QrScanner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What QrScannerActivity read from a code, passed to DisplayResultActivity under "DATA". Type codes: 0 text,
 * 1 contact, 2 URL, 3 mailto, 4 MATMSG, 5 tel, 6 SMSTO. A String field the parser did not fill holds "DISCARD".
 */
public class QrData implements Parcelable {
    /**
     * ints default to 0, so an object whose type was never set reads as text.
     */
    private int type, urlType, phnType;
    /**
     * Readers test for this marker rather than for null. A field set to null through a setter
     * still travels as null, since writeString and readString keep null.
     */
    private String text = "DISCARD", url = "DISCARD", name = "DISCARD", fullName = "DISCARD",
            emailId = "DISCARD", emailSubject = "DISCARD", emailBody = "DISCARD",
            phnNumber = "DISCARD", msg = "DISCARD", address = "DISCARD";

    public QrData() {
    }

    /**
     * Must read exactly in the order writeToParcel writes; swapping two reads shifts every later
     * value into the wrong field.
     */
    protected QrData(Parcel in) {
        type = in.readInt();
        urlType = in.readInt();
        phnType = in.readInt();
        text = in.readString();
        url = in.readString();
        name = in.readString();
        fullName = in.readString();
        emailId = in.readString();
        emailSubject = in.readString();
        emailBody = in.readString();
        phnNumber = in.readString();
        msg = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(urlType);
        dest.writeInt(phnType);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(fullName);
        dest.writeString(emailId);
        dest.writeString(emailSubject);
        dest.writeString(emailBody);
        dest.writeString(phnNumber);
        dest.writeString(msg);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // 0, because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks for this public static field named CREATOR to unparcel the class, including
     * arrays of it through newArray.
     */
    public static final Creator<QrData> CREATOR = new Creator<QrData>() {
        @Override
        public QrData createFromParcel(Parcel in) {
            return new QrData(in);
        }

        @Override
        public QrData[] newArray(int size) {
            return new QrData[size];
        }
    };

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getUrlType() { return urlType; }
    public void setUrlType(int urlType) { this.urlType = urlType; }
    public int getPhnType() { return phnType; }
    public void setPhnType(int phnType) { this.phnType = phnType; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getName() { return name; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getEmailId() { return emailId; }
    public void setEmailId(String emailId) { this.emailId = emailId; }
    public String getEmailSubject() { return emailSubject; }
    public void setEmailSubject(String emailSubject) { this.emailSubject = emailSubject; }
    public String getEmailBody() { return emailBody; }
    public void setEmailBody(String emailBody) { this.emailBody = emailBody; }
    public String getPhnNumber() { return phnNumber; }
    public void setPhnNumber(String phnNumber) { this.phnNumber = phnNumber; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
