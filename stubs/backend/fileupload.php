<?php
// Backend stand-in (see lib.php): stores the "fname" part under a new unique name in uploads/.
require 'lib.php';
$file = $_FILES['fname'] ?? null;
if ($file === null || $file['error'] !== UPLOAD_ERR_OK) {
    http_response_code(400);
    answer(['message' => 'No file in the fname part']);
}
@mkdir(__DIR__ . '/uploads');
$name = uniqid() . '_' . basename($file['name']);
move_uploaded_file($file['tmp_name'], __DIR__ . "/uploads/$name");
answer(['filename' => $name]);
