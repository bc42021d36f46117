/*
 * Holds the data of one task as a mutable bean: its status, priority, type and category, three
 * dates and the users involved, the process model and instance it belongs to, its identifier, its
 * implementation and a DOM element with its business data. Each getter and setter pair reads or
 * writes one field directly, with no validation, copying or defaults, so every field stays null
 * until its setter runs.
 */
package qowm.thin.webmethods.neutro.beans;

import org.w3c.dom.Element;

public class QOWMWebMethodsBeanInfoTarea {
	/**
	 * Kept as free text; nothing here restricts it to a fixed set of status or priority values.
	 */
	private String estadoTarea;

	private String prioridadTarea;

	private String tipoTarea;

	private String categoriaTarea;

	/**
	 * The three dates are held as text, and the bean neither parses nor checks their format.
	 */
	private String fechaCreacion;

	private String fechaVencimiento;

	private String fechaUltModificacion;

	private String usuarioUltModificacion;

	private String usuarioAceptacion;

	/**
	 * The array reference is kept as given, so the caller and the bean share one array and a later
	 * change to its entries shows through getUsuariosAsignados.
	 */
	private String[] usuariosAsignados;

	private String nombreModeloProceso;

	private String nombreInstanciaProceso;

	private String identificadorTarea;

	private String implementacion;

	/**
	 * The DOM element is kept by reference and stays attached to the Document that owns it.
	 */
	private Element elementDatosNegocioTarea;

	public String getEstadoTarea() {
		return estadoTarea;
	}

	public void setEstadoTarea(String estadoTarea) {
		this.estadoTarea = estadoTarea;
	}

	public String getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(String fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public String getFechaUltModificacion() {
		return fechaUltModificacion;
	}

	public void setFechaUltModificacion(String fechaUltModificacion) {
		this.fechaUltModificacion = fechaUltModificacion;
	}

	public String getFechaVencimiento() {
		return fechaVencimiento;
	}

	public void setFechaVencimiento(String fechaVencimiento) {
		this.fechaVencimiento = fechaVencimiento;
	}

	public String getIdentificadorTarea() {
		return identificadorTarea;
	}

	public void setIdentificadorTarea(String identificadorTarea) {
		this.identificadorTarea = identificadorTarea;
	}

	public String getImplementacion() {
		return implementacion;
	}

	public void setImplementacion(String implementacion) {
		this.implementacion = implementacion;
	}

	public String getNombreInstanciaProceso() {
		return nombreInstanciaProceso;
	}

	public void setNombreInstanciaProceso(String nombreInstanciaProceso) {
		this.nombreInstanciaProceso = nombreInstanciaProceso;
	}

	public String getNombreModeloProceso() {
		return nombreModeloProceso;
	}

	/**
	 * Whatever the parameter is called, the value is stored in nombreModeloProceso and is read
	 * back by getNombreModeloProceso.
	 */
	public void setNombreModeloProceso(String nombrePlantillaProceso) {
		this.nombreModeloProceso = nombrePlantillaProceso;
	}

	public String getPrioridadTarea() {
		return prioridadTarea;
	}

	public void setPrioridadTarea(String prioridadTarea) {
		this.prioridadTarea = prioridadTarea;
	}

	public String getTipoTarea() {
		return tipoTarea;
	}

	public void setTipoTarea(String tipoTarea) {
		this.tipoTarea = tipoTarea;
	}

	public String getUsuarioAceptacion() {
		return usuarioAceptacion;
	}

	/**
	 * The value is stored in usuarioAceptacion, the field that getUsuarioAceptacion returns.
	 */
	public void setUsuarioAceptacion(String usuarioReserva) {
		this.usuarioAceptacion = usuarioReserva;
	}

	public String[] getUsuariosAsignados() {
		return usuariosAsignados;
	}

	public void setUsuariosAsignados(String[] usuariosAutorizados) {
		this.usuariosAsignados = usuariosAutorizados;
	}

	public String getUsuarioUltModificacion() {
		return usuarioUltModificacion;
	}

	public void setUsuarioUltModificacion(String usuarioUltModificacion) {
		this.usuarioUltModificacion = usuarioUltModificacion;
	}

	public String getCategoriaTarea() {
		return categoriaTarea;
	}

	public void setCategoriaTarea(String categoriaTarea) {
		this.categoriaTarea = categoriaTarea;
	}

	public Element getElementDatosNegocioTarea() {
		return elementDatosNegocioTarea;
	}

	public void setElementDatosNegocioTarea(Element elementDatosNegocioTarea) {
		this.elementDatosNegocioTarea = elementDatosNegocioTarea;
	}
}
