package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.models.dgs.customer.Debt
import lt.evtaro.datalib.network.CustomerDebtRemSrc
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ListUseCase

/**
 * Debts are fetched remotely through CustomerDebtRemSrc; as a plain ListUseCase it declares no
 * filters.
 */
class CustomerDebtUseCase: ListUseCase<Debt>() {
    /**
     * overriding any superclass repository getter which have same signature and
     * accessibility (special case for internals)
     * */
    override val repository: DgsRepository<List<Debt>> = DgsRepository(apiCaller = CustomerDebtRemSrc().retultGetter)
}
