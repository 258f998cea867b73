/*
 * Builds a product row from the product_getter_iem layout and fills barcode, code and name from a
 * Product; the static factory is the only way in, since the constructor is private.
 */
package lt.renbevan.pickerWHM.utils.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.Product;

public class ProductViewHolder {

    private TextView txtBarcode;
    private TextView txtCode;
    private TextView txtName;

    private ProductViewHolder(View itemView) {
        txtBarcode = itemView.findViewById(R.id.txt_barcode);
        txtCode = itemView.findViewById(R.id.txt_code);
        txtName = itemView.findViewById(R.id.txt_name);
    }

    public static View getProductViewHolder(Context context, LinearLayout container, Product product){
        // attachToRoot is false: the container only supplies layout parameters, and the caller
        // must add the returned view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.product_getter_iem, container, false);
        ProductViewHolder holder = new ProductViewHolder(v);
        holder.setProductInfo(product);

        return v;
    }

    private void setProductInfo(Product product){
        // A null product leaves the inflated layout's own texts in place.
        if(product == null){
            return;
        }

        txtBarcode.setText(product.getBarcode());
        txtCode.setText(product.getCode());
        txtName.setText(product.getName());
    }

}
