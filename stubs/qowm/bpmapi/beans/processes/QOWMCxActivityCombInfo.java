/*
 * Stand-in for the process engine client API: one logged event of a process instance together
 * with the instance's implementation and its technical and functional status.
 */
package qowm.bpmapi.beans.processes;

public class QOWMCxActivityCombInfo extends QOWMCxActivityInfo {

	private final String codProcCreado;
	private final String nomAgrupacion;
	private final String usuAgrupacion;
	private final String processImplementation;
	private final String parentChildProcessID;
	private final String processTechStatus;
	private final String processFuncStatus;

	public QOWMCxActivityCombInfo(String eventCode, String dateTime, String taskName, String eventText,
			String user, String codProcCreado, String nomAgrupacion, String usuAgrupacion,
			String processImplementation, String parentChildProcessID, String processTechStatus,
			String processFuncStatus) {
		super(eventCode, dateTime, taskName, eventText, user);
		this.codProcCreado = codProcCreado;
		this.nomAgrupacion = nomAgrupacion;
		this.usuAgrupacion = usuAgrupacion;
		this.processImplementation = processImplementation;
		this.parentChildProcessID = parentChildProcessID;
		this.processTechStatus = processTechStatus;
		this.processFuncStatus = processFuncStatus;
	}

	public String getCodProcCreado() { return codProcCreado; }
	public String getNomAgrupacion() { return nomAgrupacion; }
	public String getUsuAgrupacion() { return usuAgrupacion; }
	public String getProcessImplementation() { return processImplementation; }
	public String getParentChildProcessID() { return parentChildProcessID; }
	public String getProcessTechStatus() { return processTechStatus; }
	public String getProcessFuncStatus() { return processFuncStatus; }
}
