/*
 * Custom chip filter without params, named by the R.string.title_choose resource id.
 */
package lt.evtaro.datalib.usecases.base

import lt.evtaro.datalib.R

class CustomDateChipFilter<T> : ChipFilter.CustomFilter<T>(R.string.title_choose)
