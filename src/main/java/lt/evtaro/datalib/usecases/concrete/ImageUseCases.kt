package lt.evtaro.datalib.usecases.concrete
