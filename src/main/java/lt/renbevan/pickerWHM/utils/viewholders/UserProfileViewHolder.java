/*
 * Shows a user profile card: the factory inflates user_profile_view, attaches it to an optional
 * root and returns a holder, then setUserData fills the avatar and three label and value fields
 * for name, phone and email. Each field is a sub-layout holding txt_label and txt_value, filled by
 * one shared helper.
 */
package lt.renbevan.pickerWHM.utils.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.UserProfile;

public class UserProfileViewHolder {

    public LinearLayout container;
    private ImageView ivAvatar;

    private UserProfileViewHolder(View itemView) {
        container = itemView.findViewById(R.id.ll_info_container);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
    }

    public static UserProfileViewHolder getUserProfileViewHolder(Context context, LinearLayout root) {

        // Inflated with attachToRoot false and added by hand, so root may be null and the holder
        // still works.
        View view = LayoutInflater.from(context).inflate(R.layout.user_profile_view, root, false);
        if(root != null) {
            root.addView(view);
        }

        UserProfileViewHolder holder = new UserProfileViewHolder(view);

        return holder;
    }

    public void setUserData(Context context, UserProfile userProfile) {
        setUserAvatar(userProfile.getAvatarBitmap());
        // The position serves as the label above the full name.
        setUserDataField(container.findViewById(R.id.ll_user_info), userProfile.getPosition(), userProfile.getFullName());
        setUserDataField(container.findViewById(R.id.ll_phone_no), context.getString(R.string.label_phone_no), userProfile.getPhoneNo());
        setUserDataField(container.findViewById(R.id.ll_email), context.getString(R.string.label_email), userProfile.getEmail());
    }
    
    private void setUserDataField(View container, String label, String value) {
        TextView txtLabel = container.findViewById(R.id.txt_label);
        TextView txtValue = container.findViewById(R.id.txt_value);

        // An empty label hides only the label; an empty value hides the whole field, label
        // included. Views are set GONE here and never back to VISIBLE.
        if(label.isEmpty()){
            txtLabel.setVisibility(View.GONE);
        } else {
            txtLabel.setText(label);
        }

        if(value.isEmpty()) {
            txtLabel.setVisibility(View.GONE);
            txtValue.setVisibility(View.GONE);
        } else {
            txtValue.setText(value);
        }
    }

    private void setUserAvatar(Bitmap avatar){
        // A null bitmap falls back to the default user icon.
        if(avatar != null) {
            ivAvatar.setImageBitmap(avatar);
        } else {
            ivAvatar.setImageResource(R.mipmap.ic_user);
        }
    }
}
