package qowm.thin.webmethods.neutro.beans;

/**
 * Dato no indexado de una tarea que se quiere recuperar: ruta del dato y
 * identificador del tipo de tarea.
 */
public class QOWMCxNonIndexedTaskData {

  private String dataPath;
  private String taskTypeID;

  public QOWMCxNonIndexedTaskData() {
  }

  public QOWMCxNonIndexedTaskData(String dataPath, String taskTypeID) {
    this.dataPath = dataPath;
    this.taskTypeID = taskTypeID;
  }

  public String getDataPath() {
    return dataPath;
  }

  public void setDataPath(String dataPath) {
    this.dataPath = dataPath;
  }

  public String getTaskTypeID() {
    return taskTypeID;
  }

  public void setTaskTypeID(String taskTypeID) {
    this.taskTypeID = taskTypeID;
  }
}
