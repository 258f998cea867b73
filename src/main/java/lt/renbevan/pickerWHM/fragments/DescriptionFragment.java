package lt.renbevan.pickerWHM.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.nio.charset.StandardCharsets;

import lt.renbevan.pickerWHM.R;

/**
 * Shows an HTML description, optionally Base64 encoded.
 */
public class DescriptionFragment extends Fragment {

    private View mRootView;
    private String mDesc;
    /**
     * Defaults to Base64 so that setDescData callers and a fragment with no arguments decode the
     * text, but onCreate overwrites it from the arguments.
     */
    private boolean mIsBase64 = true;

    public DescriptionFragment() {
        // Required empty public constructor
    }

    /**
     * Use newInstance(String, boolean) method instead to pass in HTML desc.
     *
     * @param descriptionBase64 return new instance with provided base64 values
     * @return DescriptionFragment instance
     */
    public static DescriptionFragment newInstance(String descriptionBase64) {
        // Puts no "is_base_64" flag, so onCreate reads the boolean default false and the text is
        // shown as plain HTML, not decoded.
        Bundle args = new Bundle();
        args.putString("description", descriptionBase64);
        DescriptionFragment fragment = new DescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns new instance with provided description.
     *
     * @param description String value, containing html data
     * @param isBase64    true - description string is base64 encoded, false - string is plain text
     * @return DescriptionFragment instance
     */
    public static DescriptionFragment newInstance(String description, boolean isBase64) {
        Bundle args = new Bundle();
        args.putString("description", description);
        args.putBoolean("is_base_64", isBase64);
        DescriptionFragment fragment = new DescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDesc = getArguments().getString("description");
            // A missing flag reads as false, which overrides the field default of true.
            mIsBase64 = getArguments().getBoolean("is_base_64");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_description, container, false);
        setViewData();
        return mRootView;
    }

    /**
     * Must be called only after onCreateView, because setViewData reads views from mRootView and a
     * null root view throws.
     */
    public void setDescData(String description, boolean isBase64) {
        mDesc = description;
        mIsBase64 = isBase64;
        setViewData();
    }

    private void setViewData() {
        TextView txtErr = mRootView.findViewById(R.id.txt_no_description);
        TextView txtHtml = mRootView.findViewById(R.id.txt_description);
        // Any failure, such as invalid Base64 input or a null description, hides the HTML view and
        // shows the no-description message instead.
        try {
            byte[] base64array;
            String htmlString;
            if (mIsBase64) {
                base64array = Base64.decode(mDesc, Base64.DEFAULT);
                htmlString = new String(base64array, StandardCharsets.UTF_8);
            } else {
                htmlString = mDesc;
            }

            // The flag-taking overload exists only from API 24; older devices use the deprecated
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtHtml.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
            } else {
                //noinspection deprecation
                txtHtml.setText(Html.fromHtml(htmlString));
            }

            txtErr.setVisibility(View.GONE);
            txtHtml.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            txtErr.setVisibility(View.VISIBLE);
            txtHtml.setVisibility(View.GONE);
        }
    }
}
