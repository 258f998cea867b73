/*
 * Availability of the four process actions (init, commit, commit-error and pause), each a flag
 * read from JSON paired with a text reason for when that action is disabled.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;

public class WhlProcess extends BaseRenbevanObject
{
    @SerializedName("Init_Enabled") public boolean isInitEnabled;
    @SerializedName("Commit_Enabled") public boolean isCommitEnabled;
    @SerializedName("CommitErr_Enabled") public boolean isCommitErrEnabled;
    @SerializedName("Pause_Enabled") public boolean isPauseEnabled;
    @SerializedName("Init_UnabledReason") public String initDisabledReason;
    @SerializedName("Commit_UnabledReason") public String commitDisabledReason;
    @SerializedName("CommitErr_UnabledReason") public String commitErrDisabledReason;
    @SerializedName("Pause_UnabledReason") public String pauseDisabledReason;
}
