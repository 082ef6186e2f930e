package com.bf.astuteteacher.data.model;

import java.io.Serializable;

/**
 * The Result of saved exam marks. No caller reads a member of it, so it holds none; the server
 * sends an object here, or null.
 */
public class SaveExamMarkResult implements Serializable {

    private static final long serialVersionUID = 1L;
}
