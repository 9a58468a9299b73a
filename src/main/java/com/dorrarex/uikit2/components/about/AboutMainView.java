package com.dorrarex.uikit2.components.about;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrarex.uikit2.components.about.socialnetwork.SocialNetworksView;
import com.dorrarex.uikit2.utils.ScreenConfigUtils;
import com.dorrarex.uikit2.widget.shadow.ShadowView;
import com.dorrarex.uikit2.widget.toolbar.KlToolbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemAdapter;
import unnamed.ListDividerDecoration;
import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StyleableResources;
import unnamed.TextAttributes;

public class AboutMainView extends FrameLayout {

    public interface MenuItem {

        String getTitle();
    }

    public interface MenuItemClickListener {

        void onClick(MenuItem item, int position);
    }

    private ImageView logoView;
    private TextView versionView;
    private TextView appNameView;
    private SocialNetworksView socialNetworksView;
    RecyclerView menuList;
    private KlToolbar toolbar;
    ShadowView shadowView;
    View ablDivider;
    private AboutMenuAdapter menuAdapter;
    TextView descriptionView;
    TextView copyrightView;

    public AboutMainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    private void findViews(@NonNull final ViewGroup viewGroup) {
        toolbar = viewGroup.findViewById(IdResources.toolbar);
        logoView = viewGroup.findViewById(IdResources.iv_logo);
        appNameView = viewGroup.findViewById(IdResources.tv_app_name);
        versionView = viewGroup.findViewById(IdResources.tv_app_version);
        socialNetworksView = viewGroup.findViewById(IdResources.view_social_networks);
        menuList = viewGroup.findViewById(IdResources.rv_menu);
        shadowView = viewGroup.findViewById(IdResources.shadow_compat);
        ablDivider = viewGroup.findViewById(IdResources.view_abl_divider);
    }

    // Tablets and empty lists get no column limit.
    private int socialColumnCount(List<SocialNetworksView.SocialNetwork> socialItems) {
        boolean isPhone = !ScreenConfigUtils.getScreenConfig(getContext()).isTablet();
        int socialItemsSize;
        if (isPhone && (socialItemsSize = socialItems.size()) != 0) {
            // On a phone, up to 4 icons get one column each, 5 or 6 icons get 3 columns, and 7 or
            // more get 4. For example, 2 items give 2 columns, 6 give 3 and 9 give 4.
            return socialItemsSize <= 4 ? socialItemsSize : (socialItemsSize <= 6 ? 3 : 4);
        } else {
            return Integer.MAX_VALUE;
        }
    }

    private void init(@Nullable AttributeSet attrs) {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // a child of this FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(LayoutResources.layout_about_main, this, false);

        addView(view);

        Context context = view.getContext();
        LayoutInflater listItemInflater = LayoutInflater.from(view.getContext());

        // findViews runs before bindAttributes because binding writes into every view it finds.
        // The finally block recycles the TypedArray even if either step throws.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableResources.AboutMainView);

        try {
            findViews(this);
            bindAttributes(attributes, context, listItemInflater);
        } finally {
            attributes.recycle();
        }
    }

    private void setupMenuItems(TypedArray attributes) {
        // With no attribute, or with an empty array, the adapter's items are left untouched.
        if (attributes.hasValue(StyleableResources.AboutMainView_layout_about_menu_list)) {
            Resources resources = getResources();

            String[] stringItems = resources
                    .getStringArray(attributes.getResourceId(StyleableResources.AboutMainView_layout_about_menu_list, 0));

            if (stringItems.length != 0) {
                List<MenuItem> menuItems = new ArrayList<>(stringItems.length);

                for (final String title: stringItems) {
                    // Each title is captured in its own anonymous MenuItem, so getTitle returns
                    // the string from that array slot.
                    menuItems.add(new MenuItem() {

                        @Override
                        public String getTitle() {
                            return title;
                        }
                    });
                }

                menuAdapter.setItems(menuItems);
            }
        }
    }

    private void setupAppBarListener() {
        AppBarLayout appBarLayout = findViewById(IdResources.app_bar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports offsets from 0 when expanded down to minus the total scroll
                // range, so the sum is zero only when the bar is fully collapsed. For example,
                // with a range of 300, an offset of -300 shows the title and shadow and hides the
                // divider, while any offset from -299 to 0 does the reverse.
                if (Math.abs(verticalOffset + appBarLayout.getTotalScrollRange()) == 0) {
                    setShadowVisible(true);
                    toolbar.setTitleVisible(true);
                    ablDivider.setVisibility(GONE);
                } else {
                    toolbar.setTitleVisible(false);
                    setShadowVisible(false);
                    ablDivider.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void setupMenuList(TypedArray attributes, Context context, LayoutInflater listItemInflater) {
        final ListDividerDecoration itemDecoration = new ListDividerDecoration(context, LinearLayoutManager.VERTICAL,
                        false, false);
        menuList.addItemDecoration(itemDecoration);
        menuList.setLayoutManager(new LinearLayoutManager(context));

        // menuList is passed as parent only so these rows get RecyclerView layout parameters. The
        // false flag keeps them detached until setAppDescription or setCopyright adds them.
        descriptionView = ((TextView) listItemInflater.inflate(LayoutResources.item_about_description, menuList, false));
        copyrightView = ((TextView) listItemInflater.inflate(LayoutResources.item_about_copyright, menuList, false));

        // Must exist before setupMenuItems runs and before bindAttributes calls setAppDescription
        // and setCopyright, which read its header and footer state.
        menuAdapter = new AboutMenuAdapter();
        menuList.setAdapter(menuAdapter);

        setupMenuItems(attributes);
    }

    private void setupSocialNetworks(Context context, TypedArray attributes) {
        if (attributes.hasValue(StyleableResources.AboutMainView_layout_about_social_list)) {
            int arrayResId = attributes.getResourceId(StyleableResources.AboutMainView_layout_about_social_list, 0);

            Resources resources = getResources();
            TypedArray socialResIds = resources.obtainTypedArray(arrayResId);
            int length = socialResIds.length();
            List<SocialNetworksView.SocialNetwork> socialNetworks = new ArrayList<>(length);

            for (int i = 0; i < length; i++) {
                // Returns -1 for an entry that is not a resource reference, and that icon then
                // reports -1.
                final int resId = socialResIds.getResourceId(i, -1);
                socialNetworks.add(new SocialNetworksView.SocialNetwork() {
                    @Override
                    public int getIconResId() {
                        return resId;
                    }
                });

                // Runs after each entry is added, so the last pass sets the full list and the
                // column count for its full size. With an empty array this call is never reached.
                setSocialNetworkItemsInternal(socialNetworks);
            }

            // The ids were already copied into the list, so the TypedArray is no longer read and
            // can be recycled here.
            socialResIds.recycle();
        }
    }

    private void bindAttributes(TypedArray attributes, Context context, LayoutInflater listItemInflater) {
        setupMenuList(attributes, context, listItemInflater);

        // A missing logo attribute yields resource id 0.
        logoView.setImageResource(attributes.getResourceId(StyleableResources.AboutMainView_layout_about_logo, 0));

        appNameView.setText(TextAttributes
                .getString(attributes, StyleableResources.AboutMainView_layout_about_application_name));

        versionView.setText(TextAttributes
                .getString(attributes, StyleableResources.AboutMainView_layout_about_application_version));

        // Lets taps on links inside the HTML description act on them.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

        String appDescription = TextAttributes
                .getString(attributes, StyleableResources.AboutMainView_layout_about_content);

        if (appDescription != null) {
            setAppDescription(Html.fromHtml(appDescription));
        }

        setCopyright(TextAttributes
                .getString(attributes, StyleableResources.AboutMainView_layout_about_copyright));

        setupSocialNetworks(context, attributes);
        setupAppBarListener();
    }

    private void setShadowVisible(boolean visible) {
        shadowView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The column count is computed from the same list that is handed to the view. An empty list
     * hides the social view.
     */
    private void setSocialNetworkItemsInternal(List<SocialNetworksView.SocialNetwork> socialNetworks) {
        int columnCount = socialColumnCount(socialNetworks);

        socialNetworksView.setSocialNetworks(socialNetworks);
        socialNetworksView.setColumnCount(columnCount);

        int visibility = socialNetworks.isEmpty() ? GONE : VISIBLE;

        socialNetworksView.setVisibility(visibility);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setAppDescription(CharSequence value) {
        // The header changes only when its state changes: empty text removes an existing header,
        // and non-empty text adds one only if it is missing, so repeated calls add it once. The
        // text is set in every case, including null.
        boolean hasHeaderView = menuAdapter.getHeaderView() != null;
        boolean isEmpty = TextUtils.isEmpty(value);

        if (isEmpty && hasHeaderView) {
            menuAdapter.removeHeader();
        } else if (!isEmpty && !hasHeaderView) {
            menuAdapter.addHeader(descriptionView);
        }
        descriptionView.setText(value);
    }

    public void setAppName(CharSequence value) {
        appNameView.setText(value);
    }

    public void setApplicationVersion(CharSequence value) {
        versionView.setText(value);
    }

    public void setCopyright(CharSequence value) {
        // Same toggle as the description, applied to the footer slot.
        boolean hasFooterView = menuAdapter.getFooterView() != null;
        boolean isEmpty = TextUtils.isEmpty(value);

        if (isEmpty && hasFooterView) {
            menuAdapter.removeFooter();
        } else if (!isEmpty && !hasFooterView) {
            menuAdapter.addFooter(copyrightView);
        }

        // Non-null text goes through formatCopyright with the context. Null clears the text
        // directly, since toString cannot be called on it.
        if(value != null) {
            copyrightView.setText(TextAttributes
                    .formatCopyright(value.toString(), getContext()));
        } else {
            copyrightView.setText(null);
        }
    }

    public void setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
    }

    public void setLogo(Bitmap bitmap) {
        logoView.setImageBitmap(bitmap);
    }

    public void setLogo(@DrawableRes int resId) {
        logoView.setImageResource(resId);
    }

    public void setMenuItems(List<MenuItem> items) {
        menuAdapter.setItems(items);
    }

    public void setMenuItemsClickListener(final MenuItemClickListener listener) {
        // Wraps the public listener in the adapter's listener type. Null clears the adapter's
        // listener instead of being wrapped.
        if (listener != null) {
            menuAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener<MenuItem>() {
                @Override
                public void onItemClick(MenuItem item, int position) {
                    listener.onClick(item, position);
                }
            });
        } else {
            menuAdapter.setOnItemClickListener(null);
        }
    }

    public void setOnSocialIconClickListener(SocialNetworksView.OnSocialNetworkClickListener listener) {
        socialNetworksView.setSocialNetowrkClickListener(listener);
    }

    public void setSocialNetworkItems(List<SocialNetworksView.SocialNetwork> socialNetworks) {
        setSocialNetworkItemsInternal(socialNetworks);
    }
}
