/*
 * Stand-in for the process engine client API: the engine client, as obtained from
 * QOWMBPMAPIFactory. Every call acts as the client's caller user, or, in the NE calls, as the
 * given non-employee code.
 */
package qowm.bpmapi.interfaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import org.w3c.dom.Element;
import qowm.bpmapi.beans.QOWMCxFilters;
import qowm.bpmapi.beans.QOWMCxNonIndexedTaskData;
import qowm.bpmapi.beans.QOWMCxOrder;
import qowm.bpmapi.beans.QOWMCxRetriesConfig;
import qowm.bpmapi.beans.QOWMCxSuspensionPeriod;
import qowm.bpmapi.beans.QOWMCxTraceInfo;
import qowm.bpmapi.beans.processes.QOWMCxModelList;
import qowm.bpmapi.beans.processes.QOWMCxProcessActivityCombList;
import qowm.bpmapi.beans.processes.QOWMCxProcessActivityList;
import qowm.bpmapi.beans.processes.QOWMCxProcessInstancesCombList;
import qowm.bpmapi.beans.processes.QOWMCxProcessInstancesList;
import qowm.bpmapi.beans.processes.QOWMCxStartProcessDataResult;
import qowm.bpmapi.beans.processes.QOWMCxStartProcessResult;
import qowm.bpmapi.beans.tasks.QOWMCxLessLoadedIndentity;
import qowm.bpmapi.beans.tasks.QOWMCxTaskInfo;
import qowm.bpmapi.beans.tasks.QOWMCxTaskList;
import qowm.bpmapi.beans.tasks.QOWMCxTaskReasignmentResult;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.utils.QOWMLogProviderInt;

public interface QOWMBPMAPIInt {

	void setProperties(Properties properties);

	void setCallerUserName(String user);

	void setTraceInfo(QOWMCxTraceInfo traceInfo);

	void setLogger(QOWMLogProviderInt logger);

	String startProcessInstance(String model, Element data, String instanceName, boolean returnId)
			throws QOWMFunctionalException, QOWMTechnicalException;

	String startProcessInstance(String uuaa, String model, Element data, String instanceName, boolean returnId)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxStartProcessResult startProcessInstanceAndFirstAccepted(String model, Element data,
			String instanceName, boolean returnId, boolean extended)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxStartProcessResult startProcessInstanceAndFirstAccepted(String uuaa, String model, Element data,
			String instanceName, boolean returnId, boolean extended, String channel)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxStartProcessResult startProcessInstanceAndFirstAccepted(String uuaa, String model, Element data,
			String instanceName, boolean returnId, boolean extended, String channel, String taskType,
			Integer retries, Long retriesInterval) throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxStartProcessDataResult startProcessInstanceAndReturnData(String uuaa, String model, Element data,
			String instanceName) throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxTaskInfo acceptTask(String taskId, boolean extended, String channel)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxTaskInfo acceptTaskNE(String neCode, String taskId, boolean extended, String channel)
			throws QOWMFunctionalException, QOWMTechnicalException;

	void completeTask(String taskId, Element data) throws QOWMFunctionalException, QOWMTechnicalException;

	void completeTaskNE(String neCode, String taskId, Element data)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxTaskInfo completeTaskAndNextAccepted(String taskId, Element data, boolean extended, String channel,
			String taskType, Integer retries, Long retriesInterval) throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxTaskInfo completeTaskAndNextAcceptedNE(String neCode, String taskId, Element data, boolean extended,
			String channel) throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxTaskList queryTaskList(QOWMCxFilters filters, QOWMCxOrder order, int viewType, boolean withData,
			int index, int pageSize, int maxSize, String channel, String[] indexedDataToRetrieve,
			QOWMCxNonIndexedTaskData[] nonIndexedDataToRetrieve, Integer retries, Long retriesInterval)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxTaskList searchTasksNE(QOWMCxFilters filters, QOWMCxOrder order, QOWMCxRetriesConfig retries,
			String neCode, boolean withData, int index, int pageSize, int maxSize, String channel)
			throws QOWMFunctionalException, QOWMTechnicalException;

	HashMap releaseTasks(String[] taskIds) throws QOWMFunctionalException, QOWMTechnicalException;

	HashMap releaseTasksNE(String neCode, String[] taskIds) throws QOWMFunctionalException, QOWMTechnicalException;

	HashMap reassignTasks(String[] taskIds, String[] users) throws QOWMFunctionalException, QOWMTechnicalException;

	HashMap assignTasksNE(String[] taskIds, String[] internalIds, String[] neCodes)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxTaskReasignmentResult globalReassignTasks(String from, String to, boolean replaceAll)
			throws QOWMFunctionalException, QOWMTechnicalException;

	HashMap hasIdentitiesAssignedTasks(String[] identities) throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxLessLoadedIndentity getLessLoadedPeople(String[] identities)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxTaskInfo updateTask(String taskId, String name, String description, String expirationDate,
			String customTaskId, String priority, ArrayList acceptingUsers, ArrayList assignedUsers,
			Element data, boolean extended, String channel) throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxProcessInstancesList searchProcessInstances(String channel, ArrayList customFields,
			QOWMCxFilters filters, QOWMCxOrder order, int index, int pageSize)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxProcessInstancesCombList searchProcessInstancesComb(String channel, List customFields,
			QOWMCxFilters filters, QOWMCxOrder order, int maxResults)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxProcessActivityList getProcessActivity(String instanceId)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxProcessActivityCombList getProcessActivityComb(String instanceId)
			throws QOWMFunctionalException, QOWMTechnicalException;

	QOWMCxModelList queryProcessModelList(QOWMCxFilters filters, QOWMCxOrder order)
			throws QOWMFunctionalException, QOWMTechnicalException;

	HashMap queryUserInfo(String user) throws QOWMFunctionalException, QOWMTechnicalException;

	HashMap queryUserHierarchy(String user) throws QOWMFunctionalException, QOWMTechnicalException;

	void setProcessInstanceProperties(String instanceId, Hashtable properties)
			throws QOWMFunctionalException, QOWMTechnicalException;

	void cancelProcessInstance(String instanceId, String instanceName, String modelName)
			throws QOWMFunctionalException, QOWMTechnicalException;

	void postdateProcess(String instanceId, QOWMCxSuspensionPeriod period)
			throws QOWMFunctionalException, QOWMTechnicalException;
}
