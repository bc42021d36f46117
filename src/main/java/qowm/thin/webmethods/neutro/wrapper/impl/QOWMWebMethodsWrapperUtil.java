package qowm.thin.webmethods.neutro.wrapper.impl;

/**
 * Clase de utilidades para el wrapper/abstracción de WebMethods
 * Contiene métodos de traducción de identificadores y estados y de 
 * construcción de elementos en función de cadenas. 
 */
public class QOWMWebMethodsWrapperUtil 
{

	
	/** Traducción del identificador NACAR de un campo de tareas al de WebMethods
	 * (Registro de un filtro o criterio de ordenación) */
	public String traducirNombreCampoNACARTareas (String nombreNACAR)
	{
		// Unknown names fall through unchanged, unlike the process and model translators, which
		// return null. So an already translated name such as "status" comes back as "status".
		String nombreWM = nombreNACAR;
		if (nombreNACAR != null)
		{
			// Matching ignores case, so "estado_tarea" also gives "status".
			if ("ESTADO_TAREA" .equalsIgnoreCase(nombreNACAR))
			{nombreWM = "status"; }
			else if ("PRIORIDAD_TAREA".equalsIgnoreCase(nombreNACAR))
			{nombreWM = "priority"; }
			else if ("FECHA_CREACION".equalsIgnoreCase(nombreNACAR))
			{nombreWM = "creationDate"; }
			else if ("FECHA_VENCIMIENTO".equalsIgnoreCase(nombreNACAR))
			{nombreWM = "expirationDate"; }
			else if ("FECHA_ULT_MODIFICACION".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "lastUpdated";  }
			else if ("USUARIO_ULT_MODIFICACION".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "lastUpdater";  }
			else if ("USUARIO_ACEPTACION".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "acceptedBy";  }
			else if ("USUARIOS_ASIGNADOS".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "assignedTo";  }		
			else if ("IDENTIFICADOR_TAREA".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "taskID";  }
			else if ("CATEGORIA_TAREA".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "category";  }			
			else if ("DATOS_NEGOCIO_TAREA".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "taskData";  }			
			else if ("IMPLEMENTACION".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "customTaskID";  }
			else if ("NOMBRE_MODELO_PROCESO".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "processModelName";  }
			else if ("NOMBRE_INSTANCIA_PROCESO".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "processInstanceName";  }
			else if ("TIPO_TAREA".equalsIgnoreCase(nombreNACAR))
			{ nombreWM = "taskName";  }			
		}
		return nombreWM;
		
		
	}	
	
	/** Traducción del identificador NACAR de un campo de procesos al de WebMethods
	 * (Registro de un filtro o criterio de ordenación) */
	public String traducirNombreCampoNACARProcesos (String nombreNACAR)
	{
		// Only ESTADO_PROCESO is known. Every other name, and null, gives null.
		String nombreWM = null;
		if (nombreNACAR != null)
		{
			if ("ESTADO_PROCESO".equalsIgnoreCase(nombreNACAR))
			{nombreWM = "status"; }
		}
		return nombreWM;
		
	}		
	
	 /** Traducción del identificador NACAR de un campo de modelos al de WebMethods
	 * (Registro de un filtro o criterio de ordenación) */
	public String traducirNombreCampoNACARModelos (String nombreNACAR)
	{
		String nombreWM = null;
		if (nombreNACAR != null)
		{ 
			// Model names are matched with equals, so case matters here, unlike the task and
			// process translators.
			if (nombreNACAR.equals("IDENTIFICADOR_MODELO_PROC")) 
			{ nombreWM = "modelID";  }
			else
			if (nombreNACAR.equals("DESCRIPCION_MODELO_PROCESO")) 
			{ nombreWM = "processModelName";  }
			else
			if (nombreNACAR.equals("ROL_MODELO_PROC")) 
			{ nombreWM = "role";  }
			else
			if (nombreNACAR.equals("CATEGORIA_MODELO_PROCESO")) 
			{ nombreWM = "category";  }	
		}
		return nombreWM;		
		
	}	
		

                            
	/** Traducción del operador según lo que se intenta filtrar */
	public String traducirOperadorNACAR (String operadorNACAR , 
										 String nombreFiltro)
	{
		if (operadorNACAR != null)
		{
			// CONTAINS stays CONTAINS only for the assignedTo field and becomes IN for every other
			// field, so nombreFiltro must already be the WebMethods name. It must also be non-null
			// whenever the operator is CONTAINS, because equalsIgnoreCase is called on it.
			if ("CONTAINS".equalsIgnoreCase(operadorNACAR) && 
				nombreFiltro.equalsIgnoreCase ("assignedTo"))
				return "CONTAINS";
			else				
			if ("CONTAINS".equalsIgnoreCase(operadorNACAR))
				{ return "IN"; }
			else
			if ("=".equalsIgnoreCase(operadorNACAR))
				{return "="; }
			else
			if (">=".equalsIgnoreCase(operadorNACAR))
				{return ">="; }
			else
			if (">".equalsIgnoreCase(operadorNACAR))	
				{ return ">"; }
			else
			if ("<=".equalsIgnoreCase(operadorNACAR))
				{return "<="; }
			else
			if ("<".equalsIgnoreCase(operadorNACAR))
				{return "<"; }
			else
			if ("LIKE".equalsIgnoreCase(operadorNACAR))
				{return "LIKE"; }
			else
			if ("<>".equalsIgnoreCase(operadorNACAR))
				{ return "<>"; }
			else
			if ("HAS_PARTICIPATED".equalsIgnoreCase(operadorNACAR))
				{ return "HAS_PARTICIPATED"; }
			else
			if ("MY_COLLEAGUES_HAVE_PARTICIPATED".equalsIgnoreCase(operadorNACAR))
				{ return "MY_COLLEAGUES_HAVE_PARTICIPATED"; }
		}
		// Unlisted operators and null come back unchanged. Listed ones come back in upper case, so
		// "like" gives "LIKE".
		return operadorNACAR;
	}	
	
	/** Obtiene el identificador para el criterio de ordenación según el identificador
	 * que se haya utilizado en NACAR. */
	public int traducirNombreCriterioNACAR (String criterioNACAR)
	{
		// -1 marks a null or unknown criterion, 0 ascending and 1 descending.
		int criterioWM = -1; 
		if (criterioNACAR != null)
		{ 
			if ("ASCENDENTE".equalsIgnoreCase(criterioNACAR))
			{ criterioWM = 0; }
			if ("DESCENDENTE".equalsIgnoreCase(criterioNACAR))
			{ criterioWM = 1; }
		}
		return criterioWM;
	}
		
	/** Traducción del estado de la tarea según el valor utilizado en NACAR */
	public String traducirEstadoTareaNACAR (String estadoNACAR)
	{
		// A null or unrecognised state gives null, not the input.
		String estadoWM = null;
		if (estadoNACAR != null)
		{ 
			if ("ACTIVA".equalsIgnoreCase(estadoNACAR))
			{estadoWM = "active"; }
			if ("SUSPENDIDA".equalsIgnoreCase(estadoNACAR))
			{estadoWM = "suspended"; }
			if ("COMPLETADA".equalsIgnoreCase(estadoNACAR))
			{estadoWM = "completed";  }
			if ("CANCELADA".equalsIgnoreCase(estadoNACAR))
			{estadoWM = "cancelled"; }
			if ("EXPIRADA".equalsIgnoreCase(estadoNACAR))
			{estadoWM = "expired"; }
			if ("ERROR".equalsIgnoreCase(estadoNACAR))
			{estadoWM = "error"; }
		}
		return estadoWM;
	}
	
	
	/** Traducción del estado de la tarea de WebMethods al valor utilizado en NACAR */
	public String traducirEstadoTareaWebMethods(String taskState)
	{
		// Inverse of traducirEstadoTareaNACAR for the six states. Any other value gives null.
		String estadoNACAR = null;
		if (taskState != null)
		{ 
			if ("active".equalsIgnoreCase(taskState))
			{estadoNACAR = "ACTIVA"; }
			if ("suspended".equalsIgnoreCase(taskState))
			{estadoNACAR = "SUSPENDIDA"; }
			if ("completed".equalsIgnoreCase(taskState))
			{estadoNACAR = "COMPLETADA";  }
			if ("cancelled".equalsIgnoreCase(taskState))
			{estadoNACAR = "CANCELADA"; }
			if ("expired".equalsIgnoreCase(taskState))
			{estadoNACAR = "EXPIRADA"; }
			if ("error".equalsIgnoreCase(taskState))
			{estadoNACAR = "ERROR"; }
		}
		return estadoNACAR;
		
	}
		
	/** Traducción del estado del proceso según el valor utilizado en NACAR */
	public int traducirEstadoProcesoNACAR (String estadoNACAR)
	{
		// -1 marks a null or unknown state. Matching ignores case, so "abortado" gives 4.
		int estadoWM = -1;
		if (estadoNACAR != null)
		{ 
			if ("En curso".equalsIgnoreCase(estadoNACAR))
			{estadoWM = 1; }
			else
			if ("Finalizado".equalsIgnoreCase(estadoNACAR))
			{ estadoWM = 2;  }
			else
			if ("Abortado".equalsIgnoreCase(estadoNACAR))
			{ estadoWM = 4; }
			else
			if ("Suspendido".equalsIgnoreCase(estadoNACAR))
			{ estadoWM = 8; }
			else
			if ("Finalizado".equalsIgnoreCase(estadoNACAR))
			{ estadoWM = 1024;  }
			else
			if ("En curso".equalsIgnoreCase(estadoNACAR))
			{ estadoWM = 2048; }
			else
			if ("En curso".equalsIgnoreCase(estadoNACAR))
			{ estadoWM = 32768; }
		}
		return estadoWM;
	}
		
		/** Traducción del estado del proceso de WebMethods al valor utilizado en NACAR */
		public String traducirEstadoProcesoWebMethods(int processState)
		{
			String estadoNACAR = null;
			// Several codes collapse into one text: 1, 2048 and 32768 give "En curso", and 2 and
			// 1024 give "Finalizado". Any other code gives null.
			if (1 == processState)
			{estadoNACAR = "En curso"; }
			
			if (2 == processState)
			{estadoNACAR = "Finalizado";  }
			
			if (4 == processState)
			{estadoNACAR = "Abortado"; }
			
			if (8 == processState)
			{estadoNACAR = "Suspendido"; }
			
			if (1024 == processState)
			{estadoNACAR = "Finalizado"; }
			
			if (2048  == processState)
			{estadoNACAR = "En curso"; }
			
			if (32768  == processState)
			{estadoNACAR = "En curso"; }
			
			return estadoNACAR;
			
		}
	
    /** Traducción del estado combinado del proceso de WebMethods al valor utilizado en NACAR */
	public String traducirEstadoProcesoWebMethodsComb(int processState)
	{
		String estadoNACAR = null;
		// This takes the combined status codes rather than the plain ones. Both 21004 and 21005
		// give "Finalizado", and any unlisted code gives null.
		if (21018 == processState)
		{estadoNACAR = "En curso"; }
		
		if (21004 == processState)
		{estadoNACAR = "Finalizado";  }
		
		if (21027 == processState)
		{estadoNACAR = "Abortado"; }
		
		if (21001 == processState)
		{estadoNACAR = "Suspendido"; }
		
		if (21005 == processState)
		{estadoNACAR = "Finalizado"; }
		
		if (21018 == processState)
		{estadoNACAR = "En curso"; }
		
		if (21018 == processState)
		{estadoNACAR = "En curso"; }
		
		return estadoNACAR;
		
	}
	
	/** Traducción de la prioridad de la tarea según un valor utilizado en NACAR*/
	public String traducirPrioridadNACAR (String prioridadNACAR)
	{
		// Null or unknown priorities give null.
		String prioridadWM = null;
		if (prioridadNACAR != null)
		{
			if ("NINGUNA".equalsIgnoreCase(prioridadNACAR))
			{prioridadWM = "none"; }	
			if ("BAJA".equalsIgnoreCase(prioridadNACAR))
			{prioridadWM = "low"; }
			if ("MEDIA".equalsIgnoreCase(prioridadNACAR))
			{prioridadWM = "medium"; }
			if ("ALTA".equalsIgnoreCase(prioridadNACAR))
			{prioridadWM = "high"; }
			if ("CRITICA".equalsIgnoreCase(prioridadNACAR))
			{prioridadWM = "critical"; }
		}
		return prioridadWM;
	}	

	/** Traducción de la prioridad de la tarea de WebMethods al valor utilizado en NACAR*/
	public String traducirPrioridadWebMethods (String taskPriority)
	{
		String prioridadNACAR = null;
		if (taskPriority != null)
		{
			// Both "none" and "low" give "BAJA", so NINGUNA does not survive a round trip through
			// traducirPrioridadNACAR and back.
			if ("none".equalsIgnoreCase(taskPriority))
			{prioridadNACAR = "BAJA"; }	
			if ("low".equalsIgnoreCase(taskPriority))
			{prioridadNACAR = "BAJA"; }
			if ("medium".equalsIgnoreCase(taskPriority))
			{prioridadNACAR = "MEDIA"; }
			if ("high".equalsIgnoreCase(taskPriority))
			{prioridadNACAR = "ALTA"; }
			if ("critical".equalsIgnoreCase(taskPriority))
			{prioridadNACAR = "CRITICA"; }
		}
		return prioridadNACAR; 
	}
	
	/** Devuelve el tipo de filtro de la lista de tareas */
	public int traducirTipoFiltroNACAR(String tipoFiltro)
	{
		// Null and unknown values give 0, the same code as USUARIO, so they filter like USUARIO.
		int tipoFiltroWM = 0; 
		if (tipoFiltro != null)
		{
			if ("USUARIO".equalsIgnoreCase(tipoFiltro))
			{tipoFiltroWM = 0; }	
			if ("SUPERVISADOS".equalsIgnoreCase(tipoFiltro))
			{tipoFiltroWM = 1; }
			if ("TODOS".equalsIgnoreCase(tipoFiltro))
			{tipoFiltroWM = 2; }	
		}
		return tipoFiltroWM;
	}
	
	/**
	 * Traduce el valor de un campo de tareas de rango finito al equivalente del wrapper
	 */	
	public String traducirValorRangoFinitoTareas ( String nombreCampo,
												   String valor ) 
	{
	    String valorTraducido = valor;
	    
	    if (nombreCampo != null)
	    {
	    	// nombreCampo is compared against WebMethods names, so the field must first pass
	    	// through traducirNombreCampoNACARTareas. An unknown status or priority value becomes
	    	// null. Values of any other field pass through unchanged.
	    	if ("status".equalsIgnoreCase(nombreCampo))
	    	 { valorTraducido = traducirEstadoTareaNACAR(valor); }			
			if ("priority".equalsIgnoreCase(nombreCampo))
			{ valorTraducido = traducirPrioridadNACAR(valor); }	    
	    }
	    return valorTraducido;
	}	
	
	/**
	 * Traduce el valor de un campo de procesos de rango finito al equivalente del wrapper
	 */	
	public String traducirValorRangoFinitoProcesos ( String nombreCampo,
												   String valor ) 
	{
	    String valorTraducido = valor;
	    
	    if (nombreCampo != null)
	    {
			// The int result is turned back into text. For example, "Suspendido" gives "8", while
			// a null or unknown value gives "-1".
			if ("status".equalsIgnoreCase(nombreCampo))
			{ valorTraducido = Integer.toString(traducirEstadoProcesoNACAR(valor)); }	    
	    }
	    return valorTraducido;
	}	
		
	
	/** Formateador de una variable de contexto en el valor esperado en el wrapper */
	public String formatearNombreCampoNACAR(String nombreNACAR)
	{
		// Example: "ESTADO" gives "$(c.ESTADO)". A null name gives "$(c.null)", because
		// StringBuffer appends the text "null".
		return new StringBuffer("$(c.")
			.append(nombreNACAR)
			.append(")").toString();
		
	}
}
