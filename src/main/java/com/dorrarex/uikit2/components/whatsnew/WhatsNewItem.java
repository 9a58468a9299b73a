/*
 * Holds the content of one what's-new page: id, background color, icon, title, description and up
 * to two buttons. Instances come either from the Builder or from a Parcel. The Builder requires an
 * id and a background color, and turns each button on only when its text is given. The Parcel
 * route lets lists of items travel in fragment arguments. Fields are never changed after
 * construction.
 */
package com.dorrarex.uikit2.components.whatsnew;

import android.os.Parcel;
import android.os.Parcelable;

public class WhatsNewItem implements Parcelable {
    private String primaryButtonText;
    private String description;
    /**
     * A color int used as the page's image background and as a gradient end while paging.
     */
    private int backgroundColor;
    /**
     * Orders pages in right-to-left mode and is reported with every button action.
     */
    private int id;
    private int iconResId;
    private String secondaryButtonText;
    private String title;
    private boolean hasPrimaryButton;
    private boolean hasSecondaryButton;

    /**
     * Each setter returns the builder for chaining; fields left unset stay null or zero.
     */
    public static class Builder {
        private String primaryButtonText;
        private String description;
        private int backgroundColor;

        private int id;
        private int iconResId;
        private String secondaryButtonText;
        private String title;
        private boolean primaryButtonEnabled;
        private boolean secondaryButtonEnabled;


        public Builder(int id, int backgroundColor) {
            this.backgroundColor = backgroundColor;
            this.id = id;
        }

        public WhatsNewItem build() {
            return new WhatsNewItem(this);
        }

        public Builder setPrimaryButtonText(String text) {
            // Setting the text is what marks the primary button visible, even if the text is null.
            this.primaryButtonEnabled = true;
            this.primaryButtonText = text;
            return this;
        }

        /**
         * Giving the secondary button text is also what makes it visible. Without this call the
         * button stays hidden.
         */
        public Builder setSecondaryButtonText(String text) {
            this.secondaryButtonEnabled = true;
            this.secondaryButtonText = text;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public String getDescription() {
        return description;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getId() {
        return id;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPrimaryButtonVisible() {
        return hasPrimaryButton;
    }

    public boolean isSecondaryButtonVisible() {
        return hasSecondaryButton;
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.iconResId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeByte((byte) (this.hasPrimaryButton ? 1 : 0));
        dest.writeByte((byte) (this.hasSecondaryButton ? 1 : 0));
        dest.writeString(this.primaryButtonText);
        dest.writeString(this.secondaryButtonText);
    }

    private WhatsNewItem(Builder builder) {
        this.backgroundColor = builder.backgroundColor;
        this.iconResId = builder.iconResId;
        this.title = builder.title;
        this.description = builder.description;
        this.hasPrimaryButton = builder.primaryButtonEnabled;
        this.hasSecondaryButton = builder.secondaryButtonEnabled;
        this.primaryButtonText = builder.primaryButtonText;
        this.secondaryButtonText = builder.secondaryButtonText;
        this.id = builder.id;
    }

    protected WhatsNewItem(Parcel in) {
        this.id = in.readInt();
        this.backgroundColor = in.readInt();
        this.iconResId = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        // Any nonzero byte reads back as true.
        this.hasPrimaryButton = in.readByte() != 0;
        this.hasSecondaryButton = in.readByte() != 0;
        this.primaryButtonText = in.readString();
        this.secondaryButtonText = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild items, for example when
     * getParcelableArrayList reads the fragment arguments.
     */
    public static final Creator<WhatsNewItem> CREATOR = new Creator<WhatsNewItem>() {
        @Override
        public WhatsNewItem createFromParcel(Parcel source) {
            return new WhatsNewItem(source);
        }

        @Override
        public WhatsNewItem[] newArray(int size) {
            return new WhatsNewItem[size];
        }
    };
}
