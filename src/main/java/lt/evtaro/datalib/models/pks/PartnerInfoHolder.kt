/*
 * Bundles a partner's details with its notes, extra data and debts. It exposes only the first
 * extra-data entry and a flat list of note texts.
 */
package lt.evtaro.datalib.models.pks

data class PartnerInfoHolder(
	val partnerInfo: PartnerInfoPks?,
	private val notes: List<NotesPks>?,
	private val addData: List<AddDataPks>? = null,
	val debts: List<DebtPks>? = null
) {
	/**
	 * Null when addData is null or empty.
	 */
	val responsiblePerson: AddDataPks?
		get() = addData?.firstOrNull()

	// Collects all non-blank notes of every notes entry
	fun getNotes(): List<String> {
		// Each entry adds up to three texts, in note1, note2, note3 order.
		val n: MutableList<String> = ArrayList()
		notes?.forEach { item ->
			item.note1?.takeIf {
				it.isNotEmpty() && !it.isBlank()
			}?.let { n.add(it) }
			item.note2?.takeIf {
				it.isNotEmpty() && !it.isBlank()
			}?.let { n.add(it) }
			item.note3?.takeIf {
				it.isNotEmpty() && !it.isBlank()
			}?.let { n.add(it) }
		}
		return n
	}
}
