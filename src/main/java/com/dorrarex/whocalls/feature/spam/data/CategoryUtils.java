/*
 * Groups category ids and orders category lists for display. isBasicCategory and
 * isExtendedCategory define two overlapping id sets, with 13 and 21 in both. The two sort methods
 * split input by these sets in different ways: sortCategoryIds treats every extended id as
 * extended, while sortCategories moves only ids that are extended and not basic, which is 22 to
 * 36. getCategoryStringId supplies the title resource that sortCategoriesByName looks up through a
 * Context, and it throws on any unknown id.
 */
package com.dorrarex.whocalls.feature.spam.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import unnamed.StringIds;

/**
 * Util to work with categories
 */
public final class CategoryUtils {

    /**
     * Private so the static helpers are never instantiated.
     */
    private CategoryUtils() {
    }

    /**
     * Returns a new two-item list of ids 21 and 22 on every call.
     */
    public static final List<Category> getDefaultCategories() {
        return CollectionsKt.listOf(new Category(Category.CATEGORY_FRAUD_VER_2),
                                    new Category(Category.CATEGORY_ANNOYING_ADD));
    }

    /**
     * Keeps non-extended ids at the front in their original order and appends the extended ids (13
     * and 21 to 36) sorted ascending; e.g. [22, 5, 13, 1] gives [5, 1, 13, 22]. The input is left
     * unchanged and a new list is returned; a null element fails on unboxing in
     * isExtendedCategory.
     */
    public static final List<Integer> sortCategoryIds(List<Integer> source) {
        List<Integer> ext = new ArrayList<>();
        List<Integer> rest = new ArrayList<>();
        for (Integer id : source) {
            if (isExtendedCategory(id)) {
                ext.add(id);
            } else {
                rest.add(id);
            }
        }

        // The pair only repackages the two lists; component1 and component2 hand back the same ext
        // and rest lists, still unsorted.
        Pair<List<Integer>, List<Integer>> pair = new Pair<>(ext, rest);
        List<Integer> extSorted = pair.component1();
        List<Integer> restSorted = pair.component2();

        List<Integer> result = new ArrayList<>();
        result.addAll(restSorted);
        // CollectionsKt.sorted returns an ascending copy of the extended ids; the rest group keeps
        // input order, and duplicates are kept in both groups.
        result.addAll(CollectionsKt.sorted(extSorted));

        return result;
    }

    /**
     * Reorders the given list in place: first every category that is not extended-only, sorted by
     * localized title, then ids 22 to 36 sorted ascending. For example [30, 1, 22, 21] becomes 1
     * and 21 in title order followed by 22, 30.
     */
    public static final void sortCategories(List<Category> source, Context context) {

        List<Category> ext = new ArrayList<>();
        List<Category> rest = new ArrayList<>();
        for (Category category : source) {
            // Ids 13 and 21 are both basic and extended, so they land in the title-sorted group;
            // an unknown id does too, and getCategoryStringId then throws when it is compared.
            boolean isExt = isExtendedCategory(category.getCategoryId()) && !isBasicCategory(category.getCategoryId());
            if (isExt) {
                ext.add(category);
            } else {
                rest.add(category);
            }
        }

        Pair<List<Category>, List<Category>> pair = new Pair<>(ext, rest);
        List<Category> extSorted = pair.component1();
        List<Category> restSorted = pair.component2();

        // Titles are fetched twice per comparison, so the cost grows with the number of
        // comparisons the sort makes.
        sortCategoriesByName(restSorted, context);
        // sortedWith returns a new sorted list rather than sorting in place, hence the
        // reassignment; it is stable, so equal ids keep their input order.
        extSorted = CollectionsKt.sortedWith(extSorted, new Comparator<Category>() {
            @Override
            public int compare(Category category, Category category2) {
                return ComparisonsKt.compareValues(category.getCategoryId(), category2.getCategoryId());
            }
        });

        // Title-sorted group goes first and the id-sorted extended group last.
        List<Category> mergedResult = new ArrayList<>();
        mergedResult.addAll(restSorted);
        mergedResult.addAll(extSorted);


        // Clearing and refilling keeps the caller's list object, so holders of that reference see
        // the new order; the list must therefore be mutable, as a fixed-size or read-only list
        // throws here.
        source.clear();
        source.addAll(mergedResult);
    }

    /**
     * Sorts in place by the localized title of each id using String.compareTo, which orders by
     * UTF-16 code units and is case-sensitive rather than locale-aware.
     */
    public static final void sortCategoriesByName(List<Category> source, Context context) {
        Collections.sort(source, new Comparator<Category>() {
            @Override
            public int compare(Category category1, Category category2) {
                // Titles are resolved on every comparison, not cached, and an id unknown to
                // getCategoryStringId throws here.
                String title1 = context.getString(getCategoryStringId(category1.getCategoryId()));
                String title2 = context.getString(getCategoryStringId(category2.getCategoryId()));
                return title1.compareTo(title2);
            }
        });
    }

    /**
     * Returns the string resource id for the category
     */
    public static final int getCategoryStringId(int categoryId) {
        // Covers ids 1 to 13 and 21 to 36, each mapped to its own string resource; any other value
        // reaches the default branch.
        switch (categoryId) {
            case Category.CATEGORY_ADVERTISING: return StringIds.category_advertising;
            case Category.CATEGORY_MONEY_COLLECTORS: return StringIds.category_money_collectors;
            case Category.CATEGORY_LAWYERS: return StringIds.category_lawyers_adv;
            case Category.CATEGORY_CARS: return StringIds.category_cars;
            case Category.CATEGORY_EDUCATION_AND_WORK: return StringIds.category_education_and_work;
            case Category.CATEGORY_ENTERTAINMENT: return StringIds.category_entertainment;
            case Category.CATEGORY_HEALTH_AND_BEAUTY: return StringIds.category_health_and_beauty;
            case Category.CATEGORY_STATE_ORGANIZATIONS: return StringIds.category_state_organizations;
            case Category.CATEGORY_SERVICES: return StringIds.category_services;
            case Category.CATEGORY_TOURISM: return StringIds.category_tourism;
            case Category.CATEGORY_TRADING: return StringIds.category_trading;
            case Category.CATEGORY_ESTATE_SERVICES: return StringIds.category_estate_services;
            case Category.CATEGORY_FRAUD: return StringIds.category_fraud;
            case Category.CATEGORY_FRAUD_VER_2: return StringIds.category_fraud_ver_2;
            case Category.CATEGORY_ANNOYING_ADD: return StringIds.category_annoying_add;
            case Category.CATEGORY_AUTOCALLER: return StringIds.category_autocaller;
            case Category.CATEGORY_SURVEY: return StringIds.category_survey;
            case Category.CATEGORY_BANK: return StringIds.category_bank;
            case Category.CATEGORY_LOANS: return StringIds.category_loans;
            case Category.CATEGORY_FINANCES_INVESTMENTS: return StringIds.category_finances_investments;
            case Category.CATEGORY_COLLECTOR: return StringIds.category_collector;
            case Category.CATEGORY_INSURANCE: return StringIds.category_insurance;
            case Category.CATEGORY_MEDICINE: return StringIds.category_medicine;
            case Category.CATEGORY_INTERNET_CONNECTION: return StringIds.category_internet_connection;
            case Category.CATEGORY_DELIVERY: return StringIds.category_delivery;
            case Category.CATEGORY_TAXI: return StringIds.category_taxi;
            case Category.CATEGORY_NOTIFICATION: return StringIds.category_notification;
            case Category.CATEGORY_BEAUTY_SHOP: return StringIds.category_beauty_shop;
            case Category.CATEGORY_LAW_SERVICES: return StringIds.category_law_services;
            default: throw new RuntimeException("Unknown category id: " + categoryId);
        }
    }

    /**
     * True for ids 1 to 13 and 21; ids 22 to 36 and unknown ids return false.
     */
    public static final boolean isBasicCategory(int id) {
        switch (id) {
            case Category.CATEGORY_ADVERTISING:
            case Category.CATEGORY_MONEY_COLLECTORS:
            case Category.CATEGORY_LAWYERS:
            case Category.CATEGORY_CARS:
            case Category.CATEGORY_EDUCATION_AND_WORK:
            case Category.CATEGORY_ENTERTAINMENT:
            case Category.CATEGORY_HEALTH_AND_BEAUTY:
            case Category.CATEGORY_STATE_ORGANIZATIONS:
            case Category.CATEGORY_SERVICES:
            case Category.CATEGORY_TOURISM:
            case Category.CATEGORY_TRADING:
            case Category.CATEGORY_ESTATE_SERVICES:
            case Category.CATEGORY_FRAUD:
            case Category.CATEGORY_FRAUD_VER_2: {
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * True for 13 and 21 to 36, so 13 and 21 count as both basic and extended.
     */
    public static final boolean isExtendedCategory(int id) {
        switch (id) {
            case Category.CATEGORY_FRAUD:
            case Category.CATEGORY_FRAUD_VER_2:
            case Category.CATEGORY_ANNOYING_ADD:
            case Category.CATEGORY_AUTOCALLER:
            case Category.CATEGORY_SURVEY:
            case Category.CATEGORY_BANK:
            case Category.CATEGORY_LOANS:
            case Category.CATEGORY_FINANCES_INVESTMENTS:
            case Category.CATEGORY_COLLECTOR:
            case Category.CATEGORY_INSURANCE:
            case Category.CATEGORY_MEDICINE:
            case Category.CATEGORY_INTERNET_CONNECTION:
            case Category.CATEGORY_DELIVERY:
            case Category.CATEGORY_TAXI:
            case Category.CATEGORY_NOTIFICATION:
            case Category.CATEGORY_BEAUTY_SHOP:
            case Category.CATEGORY_LAW_SERVICES: {
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Any other id, known or not, is returned unchanged; e.g. 13 gives 21 and 22 gives 22.
     */
    public static final int normalizeCategoryId(int id) {
        // The old fraud category id is mapped to the current one
        return id == Category.CATEGORY_FRAUD ? Category.CATEGORY_FRAUD_VER_2 : id;
    }
}
