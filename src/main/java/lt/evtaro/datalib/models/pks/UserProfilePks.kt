/*
 * Plain constructor-built holder of a user's roles, names, warehouse lists and optional settings,
 * with no Gson annotations.
 */
package lt.evtaro.datalib.models.pks

class UserProfilePks(
	var admin: Boolean,
	var powerAdmin: Boolean,
	var userName: String,
	var name: String,
	var surname: String,
	var position: String,
	var whsUser: List<ModelBasePks>,
	var whsStock: List<ModelBasePks>,
	var whsInterReceive: ModelBasePks?,
	var settingsPks: SettingsPks?
)
