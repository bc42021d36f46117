/*
 * Defines the text keys that name the fields of tasks, process instances, process models, groups
 * and users. Each key's value is its own name, with one exception, FECHA_ULTI_MODIFICACION. These
 * are compile-time constants, which Java copies into the classes that use them, so after a value
 * changes those classes must be recompiled.
 */
package qowm.thin.webmethods.neutro.wrapper;

/**
 * <p>
 * Description: comprende los posibles nombres de campos de tareas, procesos,
 * grupos y usuarios usados por el framework
 * </p>
 */
public interface QOWMCxWebMethodsNombresCampos {
	/**
	 * The task keys from here to TIPO_TAREA match the fields of QOWMWebMethodsBeanInfoTarea by
	 * name, one key per field.
	 */
	public static final String ESTADO_TAREA = "ESTADO_TAREA";

	public static final String PRIORIDAD_TAREA = "PRIORIDAD_TAREA";

	public static final String FECHA_CREACION = "FECHA_CREACION";

	public static final String FECHA_VENCIMIENTO = "FECHA_VENCIMIENTO";

	/**
	 * The constant's name contains ULTI but its value is "FECHA_ULT_MODIFICACION", so code that
	 * matches on the text must use that value.
	 */
	public static final String FECHA_ULTI_MODIFICACION =
			"FECHA_ULT_MODIFICACION";

	public static final String USUARIO_ULT_MODIFICACION =
			"USUARIO_ULT_MODIFICACION";

	public static final String USUARIO_ACEPTACION = "USUARIO_ACEPTACION";

	public static final String USUARIOS_ASIGNADOS = "USUARIOS_ASIGNADOS";

	public static final String IDENTIFICADOR_TAREA = "IDENTIFICADOR_TAREA";

	public static final String CATEGORIA_TAREA = "CATEGORIA_TAREA";

	public static final String DATOS_NEGOCIO_TAREA = "DATOS_NEGOCIO_TAREA";

	public static final String IMPLEMENTACION = "IMPLEMENTACION";

	public static final String NOMBRE_MODELO_PROCESO = "NOMBRE_MODELO_PROCESO";

	public static final String NOMBRE_INSTANCIA_PROCESO =
			"NOMBRE_INSTANCIA_PROCESO";

	public static final String TIPO_TAREA = "TIPO_TAREA";

	/**
	 * Keys for process instance fields.
	 */
	public static final String ESTADO_PROCESO = "ESTADO_PROCESO";

	public static final String DATOS_NEGOCIO_PROCESO = "DATOS_NEGOCIO_PROCESO";

	public static final String ID_INSTANCIA_PROCESO = "ID_INSTANCIA_PROCESO";

	/**
	 * Keys for process model fields.
	 */
	public static final String DESCRIPCION_MODELO_PROCESO =
			"DESCRIPCION_MODELO_PROCESO";

	public static final String CATEGORIA_MODELO_PROCESO =
			"CATEGORIA_MODELO_PROCESO";

	public static final String IDENTIFICADOR_MODELO_PROC =
			"IDENTIFICADOR_MODELO_PROC";

	public static final String ROL_MODELO_PROC = "ROL_MODELO_PROC";

	public static final String IDENTIDAD = "IDENTIDAD";

	public static final String NUM_TAREAS = "NUM_TAREAS";

	/**
	 * Keys for group fields, from the identifier and DN to the mail address and notes.
	 */
	public static final String ID_GRUPO = "ID_GRUPO";

	public static final String DN_GRUPO = "DN_GRUPO";

	public static final String NOMBRE_GRUPO = "NOMBRE_GRUPO";

	public static final String TIPO_GRUPO = "TIPO_GRUPO";

	public static final String ESTADO_GRUPO = "ESTADO_GRUPO";

	public static final String DESCRIPCION_ESTADO_GRUPO =
			"DESCRIPCION_ESTADO_GRUPO";

	public static final String CORREO_GRUPO = "CORREO_GRUPO";

	public static final String NOTAS_GRUPO = "NOTAS_GRUPO";

	public static final String BASE_DN = "BASE_DN";

	/**
	 * Keys for a user's identifier and the type of a relation.
	 */
	public static final String ID_USUARIO = "ID_USUARIO";

	public static final String TIPO_RELACION = "TIPO_RELACION";
}
