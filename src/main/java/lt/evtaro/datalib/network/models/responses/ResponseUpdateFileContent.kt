/*
 * Reply that adds no fields, so only what ResponseBase declares is read.
 */
package lt.evtaro.datalib.network.models.responses

class ResponseUpdateFileContent : ResponseBase() {
}
