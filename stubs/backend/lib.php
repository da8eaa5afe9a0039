<?php
// Backend stand-in for the clinic's server, which can't be had here (see README): the helpers of
// its scripts. Serve this folder with: php -S 127.0.0.1:8080 -t stubs/backend
header('Content-Type: application/json');

function answer($reply)
{
    echo json_encode($reply);
    exit;
}

// The names of the files in a folder of this one, sorted; none when it is empty.
function files($folder)
{
    $names = scandir(__DIR__ . "/$folder") ?: [];
    return array_values(array_filter($names, fn($name) => is_file(__DIR__ . "/$folder/$name")));
}

// The address of a folder of this one, as the client reached the server.
function address($folder)
{
    return 'http://' . $_SERVER['HTTP_HOST'] . "/$folder/";
}

// A picture's thumbnail, relative to its folder: thumbs/NAME when there is one, else the picture.
function thumb($folder, $name)
{
    return is_file(__DIR__ . "/$folder/thumbs/$name") ? "thumbs/$name" : $name;
}

// Appends one record to a file of this folder, a JSON object a line.
function store($file, $record)
{
    file_put_contents(__DIR__ . "/$file", json_encode($record) . "\n", FILE_APPEND | LOCK_EX);
}
