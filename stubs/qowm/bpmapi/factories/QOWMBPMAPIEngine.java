/*
 * Stand-in for the process engine client API: the engine itself, behind QOWMBPMAPIInt.
 * One in-memory store per JVM holds every process instance, task and logged event, so all the
 * clients that QOWMBPMAPIFactory hands out see the same data. Each client reads its process models
 * and supervisors from its own Properties and acts as its caller user.
 *
 *   bpm.modelo.<id>=<nombre>;<categoria>;<rol>;<tarea1>,<tarea2>,...
 *   bpm.supervisor.<usuario>=<supervisor>
 *
 * Ids are increasing numbers as text; dates are text "yyyy-MM-dd HH:mm:ss".
 */
package qowm.bpmapi.factories;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Pattern;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import qowm.bpmapi.beans.*;
import qowm.bpmapi.beans.processes.*;
import qowm.bpmapi.beans.tasks.*;
import qowm.bpmapi.exceptions.QOWMFunctionalException;
import qowm.bpmapi.exceptions.QOWMTechnicalException;
import qowm.bpmapi.interfaces.QOWMBPMAPIInt;
import qowm.bpmapi.utils.QOWMLogProviderInt;

class QOWMBPMAPIEngine implements QOWMBPMAPIInt {

	// Error codes, functional: the call cannot be done on the stored data.
	static final String UNKNOWN_TASK = "BPM-001";
	static final String UNKNOWN_INSTANCE = "BPM-002";
	static final String UNKNOWN_MODEL = "BPM-003";
	static final String UNKNOWN_USER = "BPM-004";
	static final String TASK_NOT_ACTIVE = "BPM-005";
	static final String TASK_ACCEPTED_BY_OTHER = "BPM-006";
	static final String BAD_ARGUMENT = "BPM-007";
	static final String INSTANCE_ENDED = "BPM-008";
	// Error code, technical: the client's configuration cannot be used.
	static final String BAD_CONFIGURATION = "BPM-101";
	/** Result code of a task that releaseTasks did release. */
	static final String DONE = "0";

	static final String MODEL_KEY = "bpm.modelo.", SUPERVISOR_KEY = "bpm.supervisor.";

	// Process instance status; searchProcessInstancesComb reports them as 21018, 21004, 21027, 21001.
	static final int RUNNING = 1, COMPLETED = 2, ABORTED = 4, SUSPENDED = 8;
	static final String ACTIVE = "active", TASK_COMPLETED = "completed", TASK_CANCELLED = "cancelled",
			TASK_SUSPENDED = "suspended";
	/** Priorities from lowest to highest, and the number that stands for each in filters. */
	static final String[] PRIORITIES = {"none", "low", "medium", "high", "critical"};
	static final String[] PRIORITY_CODES = {"0", "4", "6", "8", "10"};

	// Event codes of the activity log (the process ones match the status they lead to).
	static final String EV_STARTED = "1", EV_COMPLETED = "2", EV_CANCELLED = "4", EV_SUSPENDED = "8",
			EV_TASK_CREATED = "11", EV_TASK_ACCEPTED = "12", EV_TASK_COMPLETED = "13",
			EV_TASK_RELEASED = "14", EV_TASK_ASSIGNED = "15", EV_TASK_UPDATED = "16";

	private static class Model {
		String id, name, category, role, created;
		String[] steps;
	}

	private static class Instance {
		String id, name, modelId, modelName, category, implementation, lastModified;
		String[] steps;
		int status;
		Element customFields;
		Hashtable<Object, Object> properties = new Hashtable<Object, Object>();
		/** Each event is {code, date, task name, text, user}. */
		List<String[]> events = new ArrayList<String[]>();
	}

	private static class Task {
		String id, instanceId, type, description, state, priority, category, created, lastModified,
				lastModifier, expiration, customId, accepted;
		int step;
		List<String> assigned = new ArrayList<String>();
		Element data;
	}

	/** The values of a named field of an item; null when items have no such field. */
	private interface Fields<T> {
		List<String> of(T item, String field);
	}

	// The store, one per JVM; every engine call holds its lock.
	private static final Object STORE = new Object();
	private static long lastInstanceId, lastTaskId;
	private static final Map<String, Instance> INSTANCES = new LinkedHashMap<String, Instance>();
	private static final Map<String, Task> TASKS = new LinkedHashMap<String, Task>();

	// This client.
	private String caller;
	private QOWMCxTraceInfo traceInfo;
	private QOWMLogProviderInt logger;
	private List<Model> models;
	private Map<String, String> supervisors;
	private String configError;

	QOWMBPMAPIEngine(String caller, QOWMCxTraceInfo traceInfo, Properties properties) {
		this.caller = caller;
		this.traceInfo = traceInfo;
		setProperties(properties);
	}

	// ---------------------------------------------------------------- client settings

	public void setProperties(Properties properties) {
		List<Model> readModels = new ArrayList<Model>();
		Map<String, String> readSupervisors = new HashMap<String, String>();
		String error = properties == null ? "The configuration is null" : null, created = now();
		for (String key : properties == null ? new TreeSet<String>() : new TreeSet<String>(properties.stringPropertyNames())) {
			String value = properties.getProperty(key).trim();
			if (key.startsWith(MODEL_KEY)) {
				String[] f = value.split(";", -1);
				Model m = new Model();
				m.id = key.substring(MODEL_KEY.length()).trim();
				m.name = f[0].trim();
				m.steps = f.length == 4 ? list(f[3]) : new String[0];
				if (m.id.length() == 0 || m.name.length() == 0 || m.steps.length == 0) {
					error = "Process model " + key + " must be <nombre>;<categoria>;<rol>;<tarea1>,<tarea2>,...";
					break;
				}
				m.category = f[1].trim().length() == 0 ? null : f[1].trim();
				m.role = f[2].trim().length() == 0 ? null : f[2].trim();
				m.created = created;
				readModels.add(m);
			} else if (key.startsWith(SUPERVISOR_KEY)) {
				String user = key.substring(SUPERVISOR_KEY.length()).trim();
				if (user.length() == 0 || value.length() == 0) {
					error = "Supervisor entry " + key + " needs a user and a supervisor";
					break;
				}
				readSupervisors.put(user, value);
			}
		}
		Collections.sort(readModels, (a, b) -> compareValues(null, a.id, b.id));
		models = readModels;
		supervisors = readSupervisors;
		configError = error;
	}

	public void setCallerUserName(String user) {
		caller = user;
	}

	public void setTraceInfo(QOWMCxTraceInfo traceInfo) {
		this.traceInfo = traceInfo;
	}

	public void setLogger(QOWMLogProviderInt logger) {
		this.logger = logger;
	}

	// ---------------------------------------------------------------- processes

	public String startProcessInstance(String model, Element data, String instanceName, boolean returnId)
			throws QOWMFunctionalException, QOWMTechnicalException {
		return startProcessInstance(null, model, data, instanceName, returnId);
	}

	public String startProcessInstance(String uuaa, String model, Element data, String instanceName,
			boolean returnId) throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("startProcessInstance model=" + model + " uuaa=" + uuaa);
			Task first = start(uuaa, model, data, instanceName, null);
			return returnId ? first.instanceId : null;
		}
	}

	public QOWMCxStartProcessResult startProcessInstanceAndFirstAccepted(String model, Element data,
			String instanceName, boolean returnId, boolean extended)
			throws QOWMFunctionalException, QOWMTechnicalException {
		return startProcessInstanceAndFirstAccepted(null, model, data, instanceName, returnId, extended, null,
				null, null, null);
	}

	public QOWMCxStartProcessResult startProcessInstanceAndFirstAccepted(String uuaa, String model,
			Element data, String instanceName, boolean returnId, boolean extended, String channel)
			throws QOWMFunctionalException, QOWMTechnicalException {
		return startProcessInstanceAndFirstAccepted(uuaa, model, data, instanceName, returnId, extended, channel,
				null, null, null);
	}

	/** taskType, when given, must be the model's first task; the engine never needs to retry. */
	public QOWMCxStartProcessResult startProcessInstanceAndFirstAccepted(String uuaa, String model,
			Element data, String instanceName, boolean returnId, boolean extended, String channel,
			String taskType, Integer retries, Long retriesInterval)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("startProcessInstanceAndFirstAccepted model=" + model + " uuaa=" + uuaa + " taskType=" + taskType);
			Task first = accept(caller, start(uuaa, model, data, instanceName, taskType).id);
			return new QOWMCxStartProcessResult(returnId ? first.instanceId : null, info(first, extended, true));
		}
	}

	public QOWMCxStartProcessDataResult startProcessInstanceAndReturnData(String uuaa, String model,
			Element data, String instanceName) throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("startProcessInstanceAndReturnData model=" + model + " uuaa=" + uuaa);
			return new QOWMCxStartProcessDataResult(start(uuaa, model, data, instanceName, null).instanceId, data);
		}
	}

	public QOWMCxProcessInstancesList searchProcessInstances(String channel, ArrayList customFields,
			QOWMCxFilters filters, QOWMCxOrder order, int index, int pageSize)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("searchProcessInstances index=" + index + " pageSize=" + pageSize);
			List<Instance> found = select(INSTANCES.values(), filters, order, INSTANCE_FIELDS);
			List<QOWMCxProcessInfoShort> out = new ArrayList<QOWMCxProcessInfoShort>();
			for (Instance in : page(found, index, pageSize, 0)) {
				out.add(processInfo(in, customFields, false));
			}
			return new QOWMCxProcessInstancesList(out, found.size());
		}
	}

	/** At most maxResults instances (all when maxResults <= 0). */
	public QOWMCxProcessInstancesCombList searchProcessInstancesComb(String channel, List customFields,
			QOWMCxFilters filters, QOWMCxOrder order, int maxResults)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("searchProcessInstancesComb maxResults=" + maxResults);
			List<Instance> found = select(INSTANCES.values(), filters, order, INSTANCE_FIELDS);
			List<QOWMCxProcessInfoShort> out = new ArrayList<QOWMCxProcessInfoShort>();
			for (Instance in : page(found, 0, maxResults, 0)) {
				out.add(processInfo(in, customFields, true));
			}
			return new QOWMCxProcessInstancesCombList(out, out.size() < found.size());
		}
	}

	public QOWMCxProcessActivityList getProcessActivity(String instanceId)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("getProcessActivity instance=" + instanceId);
			List<QOWMCxActivityInfo> out = new ArrayList<QOWMCxActivityInfo>();
			for (String[] e : instance(instanceId).events) {
				out.add(new QOWMCxActivityInfo(e[0], e[1], e[2], e[3], e[4]));
			}
			return new QOWMCxProcessActivityList(out);
		}
	}

	public QOWMCxProcessActivityCombList getProcessActivityComb(String instanceId)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("getProcessActivityComb instance=" + instanceId);
			Instance in = instance(instanceId);
			List<QOWMCxActivityCombInfo> out = new ArrayList<QOWMCxActivityCombInfo>();
			for (String[] e : in.events) {
				out.add(new QOWMCxActivityCombInfo(e[0], e[1], e[2], e[3], e[4], EV_STARTED.equals(e[0]) ? in.id : null,
						null, null, in.implementation, null, String.valueOf(in.status),
						String.valueOf(combinedStatus(in.status))));
			}
			return new QOWMCxProcessActivityCombList(out);
		}
	}

	public QOWMCxModelList queryProcessModelList(QOWMCxFilters filters, QOWMCxOrder order)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("queryProcessModelList");
			ArrayList<QOWMCxModelInfo> out = new ArrayList<QOWMCxModelInfo>();
			for (Model m : select(models, filters, order, MODEL_FIELDS)) {
				out.add(new QOWMCxModelInfo(m.id, m.name, m.name, m.category, m.created));
			}
			return new QOWMCxModelList(out);
		}
	}

	public void setProcessInstanceProperties(String instanceId, Hashtable properties)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("setProcessInstanceProperties instance=" + instanceId);
			Instance in = instance(instanceId);
			if (properties != null) in.properties.putAll(properties);
		}
	}

	/** A non-empty instanceName or modelName (name or id) must be the instance's. */
	public void cancelProcessInstance(String instanceId, String instanceName, String modelName)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("cancelProcessInstance instance=" + instanceId);
			Instance in = instance(instanceId);
			if (given(instanceName) && !instanceName.equals(in.name)
					|| given(modelName) && !modelName.equals(in.modelName) && !modelName.equals(in.modelId)) {
				throw fail(UNKNOWN_INSTANCE, "No process instance " + instanceId + " named '" + instanceName
						+ "' of model '" + modelName + "'");
			}
			stop(in, ABORTED, TASK_CANCELLED, EV_CANCELLED, "Process instance " + in.id + " cancelled");
		}
	}

	public void postdateProcess(String instanceId, QOWMCxSuspensionPeriod period)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("postdateProcess instance=" + instanceId);
			Instance in = instance(instanceId);
			if (period == null || period.getAbsoluteTime() == null && period.getDeltaTime() == null) {
				throw fail(BAD_ARGUMENT, "A suspension period is required");
			}
			Date until = period.getAbsoluteTime();
			if (until == null) {
				QOWMCxDeltaTime d = period.getDeltaTime();
				Calendar c = Calendar.getInstance();
				c.add(Calendar.MONTH, d.getMonths());
				c.add(Calendar.DAY_OF_MONTH, d.getDays());
				c.add(Calendar.HOUR_OF_DAY, d.getHours());
				c.add(Calendar.MINUTE, d.getMinutes());
				until = c.getTime();
			}
			stop(in, SUSPENDED, TASK_SUSPENDED, EV_SUSPENDED,
					"Process instance " + in.id + " suspended until " + format(until));
		}
	}

	// ---------------------------------------------------------------- tasks

	public QOWMCxTaskInfo acceptTask(String taskId, boolean extended, String channel)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("acceptTask task=" + taskId);
			return info(accept(caller, taskId), extended, true);
		}
	}

	public QOWMCxTaskInfo acceptTaskNE(String neCode, String taskId, boolean extended, String channel)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("acceptTaskNE ne=" + neCode + " task=" + taskId);
			return info(accept(required(neCode), taskId), extended, true);
		}
	}

	public void completeTask(String taskId, Element data) throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("completeTask task=" + taskId);
			complete(caller, taskId, data);
		}
	}

	public void completeTaskNE(String neCode, String taskId, Element data)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("completeTaskNE ne=" + neCode + " task=" + taskId);
			complete(required(neCode), taskId, data);
		}
	}

	/** taskType, when given, must be the task that follows; the engine never needs to retry. */
	public QOWMCxTaskInfo completeTaskAndNextAccepted(String taskId, Element data, boolean extended,
			String channel, String taskType, Integer retries, Long retriesInterval)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("completeTaskAndNextAccepted task=" + taskId + " taskType=" + taskType);
			Task t = activeTask(taskId);
			String[] steps = INSTANCES.get(t.instanceId).steps;
			if (taskType != null && (t.step + 1 == steps.length || !taskType.equals(steps[t.step + 1]))) {
				throw fail(BAD_ARGUMENT, "Task " + taskId + " is not followed by a task " + taskType);
			}
			Task next = complete(caller, taskId, data);
			return next == null ? null : info(accept(caller, next.id), extended, true);
		}
	}

	public QOWMCxTaskInfo completeTaskAndNextAcceptedNE(String neCode, String taskId, Element data,
			boolean extended, String channel) throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("completeTaskAndNextAcceptedNE ne=" + neCode + " task=" + taskId);
			String actor = required(neCode);
			Task next = complete(actor, taskId, data);
			return next == null ? null : info(accept(actor, next.id), extended, true);
		}
	}

	/** viewType 0: the caller's tasks, 1: those of the users the caller supervises, 2: all. */
	public QOWMCxTaskList queryTaskList(QOWMCxFilters filters, QOWMCxOrder order, int viewType,
			boolean withData, int index, int pageSize, int maxSize, String channel,
			String[] indexedDataToRetrieve, QOWMCxNonIndexedTaskData[] nonIndexedDataToRetrieve,
			Integer retries, Long retriesInterval) throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("queryTaskList viewType=" + viewType + " index=" + index + " pageSize=" + pageSize
					+ " maxSize=" + maxSize);
			if (viewType < 0 || viewType > 2) throw fail(BAD_ARGUMENT, "Unknown view type " + viewType);
			List<Task> seen = new ArrayList<Task>();
			for (Task t : TASKS.values()) {
				boolean supervised = false;
				for (Map.Entry<String, String> e : supervisors.entrySet()) {
					supervised |= e.getValue().equals(caller) && holds(t, e.getKey());
				}
				if (viewType == 2 || viewType == 0 && holds(t, caller) || viewType == 1 && supervised) seen.add(t);
			}
			return taskList(seen, filters, order, withData, index, pageSize, maxSize);
		}
	}

	public QOWMCxTaskList searchTasksNE(QOWMCxFilters filters, QOWMCxOrder order, QOWMCxRetriesConfig retries,
			String neCode, boolean withData, int index, int pageSize, int maxSize, String channel)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("searchTasksNE ne=" + neCode + " index=" + index + " pageSize=" + pageSize + " maxSize=" + maxSize);
			String actor = required(neCode);
			List<Task> seen = new ArrayList<Task>();
			for (Task t : TASKS.values()) {
				if (holds(t, actor)) seen.add(t);
			}
			return taskList(seen, filters, order, withData, index, pageSize, maxSize);
		}
	}

	public HashMap releaseTasks(String[] taskIds) throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("releaseTasks tasks=" + join(taskIds));
			return release(caller, taskIds);
		}
	}

	public HashMap releaseTasksNE(String neCode, String[] taskIds)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("releaseTasksNE ne=" + neCode + " tasks=" + join(taskIds));
			return release(required(neCode), taskIds);
		}
	}

	public HashMap reassignTasks(String[] taskIds, String[] users) throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("reassignTasks tasks=" + join(taskIds) + " users=" + join(users));
			return assignEach(taskIds, users, null);
		}
	}

	/** Task i goes to internalIds[i] and neCodes[i] (those given). */
	public HashMap assignTasksNE(String[] taskIds, String[] internalIds, String[] neCodes)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("assignTasksNE tasks=" + join(taskIds) + " internal=" + join(internalIds) + " ne=" + join(neCodes));
			return assignEach(taskIds, internalIds, neCodes);
		}
	}

	public QOWMCxTaskReasignmentResult globalReassignTasks(String from, String to, boolean replaceAll)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("globalReassignTasks from=" + from + " to=" + to + " replaceAll=" + replaceAll);
			required(from);
			required(to);
			HashMap<String, QOWMCxTuplaString> failures = new HashMap<String, QOWMCxTuplaString>();
			int moved = 0;
			for (Task t : TASKS.values()) {
				if (!ACTIVE.equals(t.state) || !holds(t, from)) continue;
				QOWMCxTuplaString problem = blocker(t, t.id, from);
				if (problem != null) {
					failures.put(t.id, problem);
					continue;
				}
				List<String> users = new ArrayList<String>();
				for (String u : replaceAll ? Collections.<String>emptyList() : t.assigned) {
					String v = u.equals(from) ? to : u;
					if (!users.contains(v)) users.add(v);
				}
				if (!users.contains(to)) users.add(to);
				assign(t, users);
				moved++;
			}
			return new QOWMCxTaskReasignmentResult(moved, failures.size(), failures);
		}
	}

	public HashMap hasIdentitiesAssignedTasks(String[] identities)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("hasIdentitiesAssignedTasks identities=" + join(identities));
			HashMap<String, Boolean> out = new HashMap<String, Boolean>();
			for (String id : required(identities)) {
				out.put(id, Boolean.valueOf(activeTasks(id) > 0));
			}
			return out;
		}
	}

	/** On a tie, the identity given first. */
	public QOWMCxLessLoadedIndentity getLessLoadedPeople(String[] identities)
			throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("getLessLoadedPeople identities=" + join(identities));
			String best = null;
			int bestLoad = 0;
			for (String id : required(identities)) {
				int load = activeTasks(required(id));
				if (best == null || load < bestLoad) {
					best = id;
					bestLoad = load;
				}
			}
			return new QOWMCxLessLoadedIndentity(best, bestLoad);
		}
	}

	/**
	 * Sets each field given non-null. name is the task's name (its type); acceptingUsers sets the
	 * accepted user to its first entry (none when empty); priority is one of PRIORITIES.
	 */
	public QOWMCxTaskInfo updateTask(String taskId, String name, String description, String expirationDate,
			String customTaskId, String priority, ArrayList acceptingUsers, ArrayList assignedUsers,
			Element data, boolean extended, String channel) throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("updateTask task=" + taskId);
			Task t = activeTask(taskId);
			if (priority != null && rank(priority) < 0) throw fail(BAD_ARGUMENT, "Unknown priority '" + priority + "'");
			t.type = name != null ? name : t.type;
			t.description = description != null ? description : t.description;
			t.expiration = expirationDate != null ? expirationDate : t.expiration;
			t.customId = customTaskId != null ? customTaskId : t.customId;
			t.priority = priority != null ? PRIORITIES[rank(priority)] : t.priority;
			t.data = data != null ? data : t.data;
			if (assignedUsers != null) {
				t.assigned = new ArrayList<String>();
				for (Object u : assignedUsers) {
					t.assigned.add(String.valueOf(u));
				}
			}
			if (acceptingUsers != null) {
				t.accepted = acceptingUsers.isEmpty() ? null : String.valueOf(acceptingUsers.get(0));
			}
			touch(t, caller, EV_TASK_UPDATED, "Task " + t.id + " updated");
			return info(t, extended, true);
		}
	}

	// ---------------------------------------------------------------- users

	public HashMap queryUserInfo(String user) throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("queryUserInfo user=" + user);
			HashMap<String, Object> out = new HashMap<String, Object>();
			out.put("userID", knownUser(user));
			out.put("activeTasks", Integer.valueOf(activeTasks(user)));
			return out;
		}
	}

	public HashMap queryUserHierarchy(String user) throws QOWMFunctionalException, QOWMTechnicalException {
		synchronized (STORE) {
			ready("queryUserHierarchy user=" + user);
			knownUser(user);
			ArrayList<String> supervised = new ArrayList<String>();
			for (Map.Entry<String, String> e : supervisors.entrySet()) {
				if (e.getValue().equals(user)) supervised.add(e.getKey());
			}
			Collections.sort(supervised);
			HashMap<String, Object> out = new HashMap<String, Object>();
			out.put("supervisor", supervisors.get(user));
			out.put("supervisedUsers", supervised);
			return out;
		}
	}

	// ---------------------------------------------------------------- engine steps

	/** A new instance of the model (looked up by id, then by name) and its first task. */
	private Task start(String uuaa, String modelRef, Element data, String instanceName, String taskType)
			throws QOWMFunctionalException {
		Model m = null;
		for (Model each : models) {
			m = m == null && each.id.equals(modelRef) ? each : m;
		}
		for (Model each : models) {
			m = m == null && each.name.equals(modelRef) ? each : m;
		}
		if (m == null) throw fail(UNKNOWN_MODEL, "Unknown process model " + modelRef);
		if (taskType != null && !taskType.equals(m.steps[0])) {
			throw fail(BAD_ARGUMENT, "Process model " + m.id + " starts with task " + m.steps[0] + ", not " + taskType);
		}
		Instance in = new Instance();
		in.id = String.valueOf(++lastInstanceId);
		in.name = instanceName;
		in.modelId = m.id;
		in.modelName = m.name;
		in.category = m.category;
		in.steps = m.steps;
		in.implementation = uuaa;
		in.customFields = data;
		in.status = RUNNING;
		INSTANCES.put(in.id, in);
		log(in, EV_STARTED, null, "Process instance " + in.id + " of model " + m.id + " started", caller);
		return newTask(in, 0, caller);
	}

	private Task newTask(Instance in, int step, String user) {
		Task t = new Task();
		t.id = String.valueOf(++lastTaskId);
		t.instanceId = in.id;
		t.step = step;
		t.type = in.steps[step];
		t.state = ACTIVE;
		t.priority = "medium";
		t.category = in.category;
		t.assigned.add(user);
		t.created = now();
		TASKS.put(t.id, t);
		touch(t, user, EV_TASK_CREATED, "Task " + t.id + " created for " + user);
		return t;
	}

	private Task accept(String actor, String taskId) throws QOWMFunctionalException {
		Task t = activeTask(taskId);
		QOWMCxTuplaString problem = blocker(t, taskId, actor);
		if (problem != null) throw fail(problem.getObjectName(), problem.getObjectValue());
		t.accepted = actor;
		touch(t, actor, EV_TASK_ACCEPTED, "Task " + t.id + " accepted");
		return t;
	}

	/** The next task, or null when the process has ended. */
	private Task complete(String actor, String taskId, Element data) throws QOWMFunctionalException {
		Task t = activeTask(taskId);
		t.data = data != null ? data : t.data;
		t.state = TASK_COMPLETED;
		touch(t, actor, EV_TASK_COMPLETED, "Task " + t.id + " completed");
		Instance in = INSTANCES.get(t.instanceId);
		if (t.step + 1 < in.steps.length) return newTask(in, t.step + 1, actor);
		in.status = COMPLETED;
		log(in, EV_COMPLETED, null, "Process instance " + in.id + " completed", actor);
		return null;
	}

	/** Ends or suspends a running or suspended instance, and its open tasks with it. */
	private void stop(Instance in, int status, String taskState, String event, String text)
			throws QOWMFunctionalException {
		if (in.status != RUNNING && in.status != SUSPENDED) {
			throw fail(INSTANCE_ENDED, "Process instance " + in.id + " has ended (status " + in.status + ")");
		}
		for (Task t : TASKS.values()) {
			if (t.instanceId.equals(in.id) && (ACTIVE.equals(t.state) || TASK_SUSPENDED.equals(t.state))) {
				t.state = taskState;
				t.lastModified = now();
				t.lastModifier = caller;
			}
		}
		in.status = status;
		log(in, event, null, text, caller);
	}

	private HashMap<String, QOWMCxTuplaString> release(String actor, String[] taskIds) throws QOWMFunctionalException {
		HashMap<String, QOWMCxTuplaString> out = new HashMap<String, QOWMCxTuplaString>();
		for (String id : required(taskIds)) {
			Task t = TASKS.get(id);
			QOWMCxTuplaString problem = blocker(t, id, actor);
			if (problem == null && t.accepted != null) {
				t.accepted = null;
				touch(t, actor, EV_TASK_RELEASED, "Task " + t.id + " released");
			}
			out.put(id, problem != null ? problem : new QOWMCxTuplaString(DONE, "Task " + id + " released"));
		}
		return out;
	}

	/** Task i goes to users[i] and, when given, moreUsers[i]; returns the tasks that could not. */
	private HashMap<String, QOWMCxTuplaString> assignEach(String[] taskIds, String[] users, String[] moreUsers)
			throws QOWMFunctionalException {
		HashMap<String, QOWMCxTuplaString> failures = new HashMap<String, QOWMCxTuplaString>();
		required(taskIds);
		for (int i = 0; i < taskIds.length; i++) {
			List<String> to = new ArrayList<String>();
			for (String[] source : new String[][] {users, moreUsers}) {
				if (source != null && i < source.length && given(source[i]) && !to.contains(source[i])) to.add(source[i]);
			}
			Task t = TASKS.get(taskIds[i]);
			QOWMCxTuplaString problem = blocker(t, taskIds[i], null);
			if (problem == null && to.isEmpty()) {
				problem = new QOWMCxTuplaString(BAD_ARGUMENT, "No user given for task " + taskIds[i]);
			}
			if (problem != null) {
				failures.put(taskIds[i], problem);
			} else {
				assign(t, to);
			}
		}
		return failures;
	}

	private void assign(Task t, List<String> users) {
		t.assigned = users;
		t.accepted = null;
		touch(t, caller, EV_TASK_ASSIGNED, "Task " + t.id + " assigned to " + join(users.toArray(new String[0])));
	}

	private QOWMCxTaskList taskList(List<Task> tasks, QOWMCxFilters filters, QOWMCxOrder order, boolean withData,
			int index, int pageSize, int maxSize) {
		List<Task> found = select(tasks, filters, order, TASK_FIELDS);
		ArrayList<QOWMCxTaskInfo> out = new ArrayList<QOWMCxTaskInfo>();
		for (Task t : page(found, index, pageSize, maxSize)) {
			out.add(info(t, true, withData));
		}
		return new QOWMCxTaskList(out, found.size());
	}

	/**
	 * An instance with an active task comes extended with it; comb reports combined status codes.
	 * customFields, when given, keeps only those children of the instance's custom fields.
	 */
	private QOWMCxProcessInfoShort processInfo(Instance in, List customFields, boolean comb) {
		int status = comb ? combinedStatus(in.status) : in.status;
		Element fields = in.customFields;
		if (fields != null && customFields != null) {
			fields = (Element) fields.cloneNode(true);
			for (Node n = fields.getFirstChild(), next; n != null; n = next) {
				next = n.getNextSibling();
				if (!(n instanceof Element) || !customFields.contains(n.getNodeName()) && !customFields.contains(n.getLocalName())) {
					fields.removeChild(n);
				}
			}
		}
		for (Task t : TASKS.values()) {
			if (t.instanceId.equals(in.id) && ACTIVE.equals(t.state)) {
				return new QOWMCxProcessInfoExtended(in.id, status, fields, in.lastModified, in.implementation,
						info(t, true, true));
			}
		}
		return new QOWMCxProcessInfoShort(in.id, status, fields, in.lastModified, in.implementation);
	}

	private static int combinedStatus(int status) {
		switch (status) {
		case RUNNING: return 21018;
		case COMPLETED: return 21004;
		case ABORTED: return 21027;
		case SUSPENDED: return 21001;
		default: return status;
		}
	}

	private static QOWMCxTaskInfo info(Task t, boolean names, boolean withData) {
		QOWMCxTaskInfo i = new QOWMCxTaskInfo();
		i.setTaskID(t.id);
		i.setTaskType(t.type);
		i.setTaskState(t.state);
		i.setTaskPriority(t.priority);
		i.setTaskCategory(t.category == null ? null : new QOWMCxCategory(t.category));
		i.setTaskData(withData ? t.data : null);
		i.setTaskCreationDate(t.created);
		i.setTaskLastModificationDate(t.lastModified);
		i.setTaskLastModificationUser(t.lastModifier);
		i.setTaskExpirationDate(t.expiration);
		i.setTaskImplementation(t.customId);
		i.setTaskAcceptedUser(t.accepted);
		i.setTaskAssignedUserList(t.assigned.toArray(new String[0]));
		if (names) {
			i.setProcessModelName(INSTANCES.get(t.instanceId).modelName);
			i.setProcessInstanceName(INSTANCES.get(t.instanceId).name);
		}
		return i;
	}

	// ---------------------------------------------------------------- checks and small helpers

	/** Traces the call, then refuses it while the client's configuration cannot be used. */
	private void ready(String call) throws QOWMTechnicalException {
		if (logger != null) {
			String token = traceInfo == null ? "" : " " + traceInfo.getApplication() + "_" + traceInfo.getRequestID();
			logger.trace("[process engine stand-in" + token + "] " + caller + ": " + call, 1);
		}
		if (configError != null) throw new QOWMTechnicalException(BAD_CONFIGURATION, configError);
		if (!given(caller)) throw new QOWMTechnicalException(BAD_CONFIGURATION, "The engine client has no caller user");
	}

	private static QOWMFunctionalException fail(String code, String description) {
		return new QOWMFunctionalException(code, description);
	}

	private static boolean given(String text) {
		return text != null && text.trim().length() > 0;
	}

	private static String required(String value) throws QOWMFunctionalException {
		if (!given(value)) throw fail(BAD_ARGUMENT, "A user, identity or code is required");
		return value;
	}

	private static String[] required(String[] values) throws QOWMFunctionalException {
		if (values == null || values.length == 0) throw fail(BAD_ARGUMENT, "A list of ids is required");
		return values;
	}

	/** Known: the caller, a user in the supervisor entries, or one some task is assigned to or accepted by. */
	private String knownUser(String user) throws QOWMFunctionalException {
		boolean known = given(user) && (user.equals(caller) || supervisors.containsKey(user)
				|| supervisors.containsValue(user));
		for (Task t : TASKS.values()) {
			known |= holds(t, user);
		}
		if (!known) throw fail(UNKNOWN_USER, "Unknown user " + user);
		return user;
	}

	private static Instance instance(String id) throws QOWMFunctionalException {
		Instance in = id == null ? null : INSTANCES.get(id);
		if (in == null) throw fail(UNKNOWN_INSTANCE, "Unknown process instance " + id);
		return in;
	}

	private static Task activeTask(String id) throws QOWMFunctionalException {
		Task t = id == null ? null : TASKS.get(id);
		QOWMCxTuplaString problem = blocker(t, id, null);
		if (problem != null) throw fail(problem.getObjectName(), problem.getObjectValue());
		return t;
	}

	/** Why task t (id) cannot be changed by actor (by anyone when null), or null when it can. */
	private static QOWMCxTuplaString blocker(Task t, String id, String actor) {
		if (t == null) return new QOWMCxTuplaString(UNKNOWN_TASK, "Unknown task " + id);
		if (!ACTIVE.equals(t.state)) return new QOWMCxTuplaString(TASK_NOT_ACTIVE, "Task " + id + " is " + t.state);
		if (actor != null && t.accepted != null && !t.accepted.equals(actor)) {
			return new QOWMCxTuplaString(TASK_ACCEPTED_BY_OTHER, "Task " + id + " is accepted by " + t.accepted);
		}
		return null;
	}

	private static boolean holds(Task t, String user) {
		return user != null && (t.assigned.contains(user) || user.equals(t.accepted));
	}

	private static int activeTasks(String user) {
		int n = 0;
		for (Task t : TASKS.values()) {
			n += ACTIVE.equals(t.state) && holds(t, user) ? 1 : 0;
		}
		return n;
	}

	private static void touch(Task t, String user, String event, String text) {
		t.lastModified = now();
		t.lastModifier = user;
		log(INSTANCES.get(t.instanceId), event, t, text, user);
	}

	private static void log(Instance in, String code, Task t, String text, String user) {
		in.lastModified = now();
		in.events.add(new String[] {code, in.lastModified, t == null ? null : t.type, text, user});
	}

	private static String now() {
		return format(new Date());
	}

	private static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/** Comma list to trimmed entries; empty when any entry is empty. */
	private static String[] list(String text) {
		String[] parts = text.split(",", -1);
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
			if (parts[i].length() == 0) return new String[0];
		}
		return parts;
	}

	private static String join(String[] values) {
		return values == null ? null : String.join(", ", values);
	}

	private static int rank(String priority) {
		for (int i = 0; i < PRIORITIES.length; i++) {
			if (PRIORITIES[i].equalsIgnoreCase(priority)) return i;
		}
		return -1;
	}

	// ---------------------------------------------------------------- filters, sorting, paging

	private static final Fields<Task> TASK_FIELDS = (t, field) -> {
		String v;
		switch (field) {
		case "assignedTo": return t.assigned;
		case "status": v = t.state; break;
		case "priority": v = t.priority; break;
		case "taskID": v = t.id; break;
		case "taskName": v = t.type; break;
		case "category": v = t.category; break;
		case "creationDate": v = t.created; break;
		case "expirationDate": v = t.expiration; break;
		case "lastUpdated": v = t.lastModified; break;
		case "lastUpdater": v = t.lastModifier; break;
		case "acceptedBy": v = t.accepted; break;
		case "customTaskID": v = t.customId; break;
		case "taskData": v = t.data == null ? null : t.data.getTextContent(); break;
		case "processModelName": v = INSTANCES.get(t.instanceId).modelName; break;
		case "processInstanceName": v = INSTANCES.get(t.instanceId).name; break;
		default: return null;
		}
		return Collections.singletonList(v);
	};

	/** "status" (the number as text) and "$(c.NAME)", the text of child NAME of the custom fields. */
	private static final Fields<Instance> INSTANCE_FIELDS = (in, field) -> {
		if ("status".equals(field)) return Collections.singletonList(String.valueOf(in.status));
		if (!field.startsWith("$(c.") || !field.endsWith(")")) return null;
		String name = field.substring(4, field.length() - 1), text = null;
		for (Node n = in.customFields == null ? null : in.customFields.getFirstChild(); n != null && text == null; n = n.getNextSibling()) {
			if (n instanceof Element && (name.equals(n.getNodeName()) || name.equals(n.getLocalName()))) {
				text = n.getTextContent();
			}
		}
		return Collections.singletonList(text);
	};

	private static final Fields<Model> MODEL_FIELDS = (m, field) -> {
		String v;
		switch (field) {
		case "modelID": v = m.id; break;
		case "processModelName": v = m.name; break;
		case "role": v = m.role; break;
		case "category": v = m.category; break;
		default: return null;
		}
		return Collections.singletonList(v);
	};

	private static <T> List<String> values(Fields<T> fields, T item, String field) {
		return field == null ? null : fields.of(item, field);
	}

	/**
	 * The items that pass the filters, in the given order (stable, so ties keep id order).
	 * Filters are joined left to right: the connector of a filter ("or", otherwise "and") links it
	 * to the next one.
	 */
	private static <T> List<T> select(Collection<T> items, QOWMCxFilters filters, QOWMCxOrder order, Fields<T> fields) {
		List<T> found = new ArrayList<T>();
		for (T item : items) {
			Boolean pass = null;
			String connector = null;
			for (String[] f : filters == null ? Collections.<String[]>emptyList() : filters.getFilters()) {
				boolean ok = test(f[0], values(fields, item, f[0]), f[2], f[1]);
				pass = pass == null ? ok : "or".equalsIgnoreCase(connector) ? pass || ok : pass && ok;
				connector = f[3];
			}
			if (pass == null || pass) found.add(item);
		}
		if (order != null) {
			Collections.sort(found, (a, b) -> {
				for (QOWMCxTuplaInt c : order.getSortCriteria()) {
					String field = c.getObjectName();
					int r = compareValues(field, first(values(fields, a, field)), first(values(fields, b, field)));
					if (r != 0) return c.getObjectValue() == 1 ? -r : r;
				}
				return 0;
			});
		}
		return found;
	}

	private static String first(List<String> values) {
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	/** Whether any of the field's values passes; an unknown field or operator passes nothing. */
	private static boolean test(String field, List<String> values, String operator, String value) {
		if (values == null || operator == null) return false;
		String op = operator.trim().toUpperCase();
		if (op.equals("<>")) return !test(field, values, "=", value);
		for (String v : values) {
			if (op.equals("=") || op.equals("CONTAINS")) {
				if (v == null ? value == null : value != null && compareValues(field, v, value) == 0) return true;
			} else if (v != null && value != null) {
				int r = compareValues(field, v, value);
				if (op.equals("<") && r < 0 || op.equals(">") && r > 0 || op.equals("<=") && r <= 0
						|| op.equals(">=") && r >= 0 || op.equals("LIKE") && like(v, value)) {
					return true;
				}
				for (String item : op.equals("IN") ? value.split(",") : new String[0]) {
					if (compareValues(field, v, item.trim()) == 0) return true;
				}
			}
		}
		return false;
	}

	/** SQL-like pattern: % any text, _ any one character. */
	private static boolean like(String text, String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
		}
		return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text).matches();
	}

	/**
	 * Nulls first, then numbers (by value) before text (by characters). Priorities compare by
	 * rank, as their numbers in PRIORITY_CODES.
	 */
	private static int compareValues(String field, String a, String b) {
		if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
		if ("priority".equals(field)) {
			a = rank(a) < 0 ? a : PRIORITY_CODES[rank(a)];
			b = rank(b) < 0 ? b : PRIORITY_CODES[rank(b)];
		}
		Long x = number(a), y = number(b);
		if (x != null || y != null) return x == null ? 1 : y == null ? -1 : x.compareTo(y);
		return a.compareTo(b);
	}

	private static Long number(String text) {
		try {
			return Long.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** pageSize items from index (0-based); pageSize <= 0 means all; maxSize > 0 caps the page. */
	private static <T> List<T> page(List<T> items, int index, int pageSize, int maxSize) {
		int size = pageSize > 0 ? pageSize : items.size();
		size = maxSize > 0 ? Math.min(size, maxSize) : size;
		int from = Math.min(Math.max(index, 0), items.size());
		return items.subList(from, from + Math.min(size, items.size() - from));
	}
}
