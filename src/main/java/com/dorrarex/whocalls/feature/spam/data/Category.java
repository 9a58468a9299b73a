/*
 * Wraps an integer spam category id as a value object and names the known ids as constants.
 * Equality and hashing use only the id, so two instances built from the same number match in
 * lists, sets and map keys. CategoryUtils turns each id into a title resource and sorts the ids
 * into basic and extended groups.
 */
package com.dorrarex.whocalls.feature.spam.data;

/**
 * Spam category identified by its id
 */
public final class Category {

    /**
     * Ids 1 to 13, together with 21, make up the basic set in CategoryUtils.isBasicCategory.
     */
    public static final int CATEGORY_ADVERTISING = 1;

    public static final int CATEGORY_MONEY_COLLECTORS = 2;

    public static final int CATEGORY_LAWYERS = 3;

    public static final int CATEGORY_CARS = 4;

    public static final int CATEGORY_EDUCATION_AND_WORK = 5;

    public static final int CATEGORY_ENTERTAINMENT = 6;

    public static final int CATEGORY_HEALTH_AND_BEAUTY = 7;

    public static final int CATEGORY_STATE_ORGANIZATIONS = 8;

    public static final int CATEGORY_SERVICES = 9;

    public static final int CATEGORY_TOURISM = 10;

    public static final int CATEGORY_TRADING = 11;

    public static final int CATEGORY_ESTATE_SERVICES = 12;

    /**
     * Counted as both basic and extended; normalizeCategoryId maps it to 21.
     */
    public static final int CATEGORY_FRAUD = 13;

    /**
     * Ids 21 to 36 belong to the extended set; no constant uses 14 to 20.
     */
    public static final int CATEGORY_FRAUD_VER_2 = 21;

    public static final int CATEGORY_ANNOYING_ADD = 22;

    public static final int CATEGORY_AUTOCALLER = 23;

    public static final int CATEGORY_SURVEY = 24;

    public static final int CATEGORY_BANK = 25;

    public static final int CATEGORY_LOANS = 26;

    public static final int CATEGORY_FINANCES_INVESTMENTS = 27;

    public static final int CATEGORY_COLLECTOR = 28;

    public static final int CATEGORY_INSURANCE = 29;

    public static final int CATEGORY_MEDICINE = 30;

    public static final int CATEGORY_INTERNET_CONNECTION = 31;

    public static final int CATEGORY_DELIVERY = 32;

    public static final int CATEGORY_TAXI = 33;

    public static final int CATEGORY_NOTIFICATION = 34;

    public static final int CATEGORY_BEAUTY_SHOP = 35;

    public static final int CATEGORY_LAW_SERVICES = 36;

    private final int categoryId;

    /**
     * Any int is accepted; an id without a constant makes CategoryUtils.getCategoryStringId throw
     * when a title is needed.
     */
    public Category(int categoryId) {
        this.categoryId = categoryId;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Category)) return false;
        Category r = (Category) other;
        return this.categoryId == r.categoryId;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, consistent with equals, which compares ids only.
        return categoryId;
    }

    @Override
    public String toString() {
        return "Category(categoryId=" + categoryId + ")";
    }
}
