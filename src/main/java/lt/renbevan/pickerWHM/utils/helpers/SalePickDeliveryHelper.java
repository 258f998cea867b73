/*
 * Loads a sale pick-delivery task from the web service and returns one part of it to a caller:
 * either its additional items or its order commit parameters. Both methods show a progress dialog
 * and request the task info, each with a different mode value. They deserialize the whole response
 * into SalePickDeliveryTask and pass the derived value to the listener. On a wrong result status
 * or an error, they only dismiss the dialog and show a notification, and the listener is never
 * called.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import lt.renbevan.pickerWHM.models.AdditionalItem;
import lt.renbevan.pickerWHM.models.tasks.SalePickDeliveryTask;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONObject;

public class SalePickDeliveryHelper {




    public interface AdditionalItemListener{
        void onAdditionalItems(List<AdditionalItem> additionalItems);
    }

    public interface CommitParamListener{
        void onParamsReveived(String params);
    }

    public static void getAdditionalItems(Context context, String itemId, String deliveryAddressId, final AdditionalItemListener listener){
        final ProgressDialog progressDialog =  ProgressUtils.getProgressDialog(context);
        progressDialog.show();
        WSRequest.WSRequestListener requestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The dialog is dismissed first, so it closes even if deserializing the response
                // throws.
                progressDialog.dismiss();
                Gson gson = new Gson();
                // The whole response object is mapped to the task model, and only its additional
                // items reach the listener.
                SalePickDeliveryTask task = gson.fromJson(jsonObject.toString(), SalePickDeliveryTask.class);
                listener.onAdditionalItems(task.getAdditionalItems());
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(context, jsonObject);
            }

            @Override
            public void onError(String msg) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(context, msg);
            }
        };
        // This is the same call that getCommitParams makes, except for the mode argument: 2 here,
        // 1 there.
        WSRequest.getSalePickDeliveryTaskInfo(context, itemId, deliveryAddressId, 2, "", requestListener);
    }

    public static void getCommitParams(Context context, String itemId, TaskStateTypes type, String deliveryAddressId, final CommitParamListener listener){
        final ProgressDialog progressDialog =  ProgressUtils.getProgressDialog(context);
        progressDialog.show();
        WSRequest.WSRequestListener requestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // As in getAdditionalItems, the dialog closes before parsing, so a parsing failure
                // leaves no dialog open.
                progressDialog.dismiss();
                Gson gson = new Gson();
                SalePickDeliveryTask task = gson.fromJson(jsonObject.toString(), SalePickDeliveryTask.class);
                // The task model builds the commit string from the response, together with the
                // context and the requested state type.
                listener.onParamsReveived(task.getOrderCommitInfo(context, type));
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(context, jsonObject);
            }

            @Override
            public void onError(String msg) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(context, msg);
            }
        };
        WSRequest.getSalePickDeliveryTaskInfo(context, itemId, deliveryAddressId, 1, "", requestListener);
    }
}
